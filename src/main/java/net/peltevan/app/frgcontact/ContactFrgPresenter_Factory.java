package net.peltevan.app.frgcontact;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

/**
 * Dagger factory: it builds the presenter with the provided MyDataManager and then runs member
 * injection on it.
 */
public final class ContactFrgPresenter_Factory implements Factory<ContactFrgPresenter> {
    private final MembersInjector<ContactFrgPresenter> contactFrgPresenterMembersInjector;
    private final Provider<MyDataManager> dataManagerProvider;

    public ContactFrgPresenter_Factory(MembersInjector<ContactFrgPresenter> contactFrgPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {
        assert contactFrgPresenterMembersInjector != null;
        this.contactFrgPresenterMembersInjector = contactFrgPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ContactFrgPresenter get() {
        // The constructor runs first and member injection second, so fields it injects are not set
        // yet during the constructor.
        return MembersInjectors.injectMembers(contactFrgPresenterMembersInjector, new ContactFrgPresenter(dataManagerProvider.get()));
    }

    public static Factory<ContactFrgPresenter> create(MembersInjector<ContactFrgPresenter> contactFrgPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {
        return new ContactFrgPresenter_Factory(contactFrgPresenterMembersInjector, dataManagerProvider);
    }
}
