/*
 * Dagger injector that gives a UserFrg its presenter from the provider; both entry points perform
 * the same assignment.
 */
package net.peltevan.app.frguser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFrg_MembersInjector implements MembersInjector<UserFrg> {
    private final Provider<UserFrgPresenter> presenterProvider;

    public UserFrg_MembersInjector(Provider<UserFrgPresenter> presenterProvider) {  
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserFrg> create(Provider<UserFrgPresenter> presenterProvider) {  
        return new UserFrg_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserFrg instance) {  
        if (instance == null) {  
            // A null fragment fails here with a clear message, before the provider is ever
            // touched.
            throw new NullPointerException("Cannot inject members into a null reference");  
        }  
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for direct use; it has no null check on the fragment.
     */
    public static void injectPresenter(UserFrg instance, Provider<UserFrgPresenter> presenterProvider) {  
        instance.presenter = presenterProvider.get();
    }
}
