/*
 * Fills the presenter field of MessageFrg from a Provider<MessageFrgPresenter>. injectMembers
 * rejects a null fragment with a NullPointerException. The static injectPresenter sets the same
 * field without that check. Each call asks the provider again, so whether fragments share a
 * presenter depends on the provider.
 */
package net.peltevan.app.frgmessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFrg_MembersInjector implements MembersInjector<MessageFrg> {

    private final Provider<MessageFrgPresenter> presenterProvider;

    public MessageFrg_MembersInjector(Provider<MessageFrgPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageFrg> create(Provider<MessageFrgPresenter> presenterProvider) {
        return new MessageFrg_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageFrg instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MessageFrg instance, Provider<MessageFrgPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
