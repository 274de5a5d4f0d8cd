package net.peltevan.app.frgcontact;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector: it sets the presenter field of ContactFrg from the provider.
 */
public final class ContactFrg_MembersInjector implements MembersInjector<ContactFrg> {
    private final Provider<ContactFrgPresenter> presenterProvider;

    public ContactFrg_MembersInjector(Provider<ContactFrgPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ContactFrg> create(Provider<ContactFrgPresenter> presenterProvider) {
        return new ContactFrg_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ContactFrg instance) {
        // A null fragment fails right away here rather than at the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ContactFrg instance, Provider<ContactFrgPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
