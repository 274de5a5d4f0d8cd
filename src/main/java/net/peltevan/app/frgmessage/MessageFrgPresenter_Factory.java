/*
 * Dagger factory for MessageFrgPresenter. get() constructs a new presenter with the MyDataManager
 * from the provider, runs the members injector on it and returns the result. create() wraps the
 * constructor. This factory keeps no instance of its own, so each get() call makes a separate
 * presenter with its own unRead counter.
 */
package net.peltevan.app.frgmessage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class MessageFrgPresenter_Factory implements Factory<MessageFrgPresenter> {
    private final MembersInjector<MessageFrgPresenter> messageFrgPresenterMembersInjector;

    private final Provider<MyDataManager> dataManagerProvider;

    public MessageFrgPresenter_Factory(
            MembersInjector<MessageFrgPresenter> messageFrgPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        // These null checks depend on JVM assertions being enabled; if they are not, null values
        // are stored.
        assert messageFrgPresenterMembersInjector != null;
        this.messageFrgPresenterMembersInjector = messageFrgPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MessageFrgPresenter get() {
        return MembersInjectors.injectMembers(
                messageFrgPresenterMembersInjector,
                new MessageFrgPresenter(dataManagerProvider.get()));
    }

    public static Factory<MessageFrgPresenter> create(
            MembersInjector<MessageFrgPresenter> messageFrgPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        return new MessageFrgPresenter_Factory(messageFrgPresenterMembersInjector, dataManagerProvider);
    }
}
