/*
 * Creates presenters for dependency injection: each get() constructs a new SelectUsersPresenter
 * with a data manager taken from the provider, then passes it to the members injector to fill any
 * injected fields. The static create method is the usual way to obtain this factory.
 */
package net.peltevan.app.frgschedule.frgselectusers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class SelectUsersPresenter_Factory implements Factory<SelectUsersPresenter> {
    private final MembersInjector<SelectUsersPresenter> selectUsersPresenterMembersInjector;
    private final Provider<MyDataManager> dataManagerProvider;

    public SelectUsersPresenter_Factory(MembersInjector<SelectUsersPresenter> selectUsersPresenterMembersInjector,
                                 Provider<MyDataManager> dataManagerProvider) {
        // These null checks only run when Java assertions are enabled.
        assert selectUsersPresenterMembersInjector != null;
        this.selectUsersPresenterMembersInjector = selectUsersPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SelectUsersPresenter get() {
        return MembersInjectors.injectMembers(
                selectUsersPresenterMembersInjector,
                new SelectUsersPresenter(dataManagerProvider.get()));
    }

    public static Factory<SelectUsersPresenter> create(
            MembersInjector<SelectUsersPresenter> selectUsersPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        return new SelectUsersPresenter_Factory(selectUsersPresenterMembersInjector, dataManagerProvider);
    }
}
