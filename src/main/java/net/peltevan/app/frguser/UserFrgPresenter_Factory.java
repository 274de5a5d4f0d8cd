/*
 * Dagger factory for the presenter: get builds a new presenter around the MyDataManager taken from
 * the provider and then runs the members injector on it, so each call returns a separate instance.
 */
package net.peltevan.app.frguser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class UserFrgPresenter_Factory implements Factory<UserFrgPresenter> {
    private final MembersInjector<UserFrgPresenter> userFrgPresenterMembersInjector;
    private final Provider<MyDataManager> dataManagerProvider;

    public UserFrgPresenter_Factory(MembersInjector<UserFrgPresenter> userFrgPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
        // These asserts check for null only when assertions are enabled.
        assert userFrgPresenterMembersInjector != null;
        this.userFrgPresenterMembersInjector = userFrgPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public UserFrgPresenter get() {  
        // The constructor runs first, with its dependency, before any member injection.
        return MembersInjectors.injectMembers(userFrgPresenterMembersInjector, new UserFrgPresenter(dataManagerProvider.get()));
    }

    public static Factory<UserFrgPresenter> create(MembersInjector<UserFrgPresenter> userFrgPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
        // create only wraps both arguments.
        return new UserFrgPresenter_Factory(userFrgPresenterMembersInjector, dataManagerProvider);
    }
}
