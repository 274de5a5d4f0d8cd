/*
 * Dagger injector that sets ScheduleFrg's presenter field from presenterProvider, asking the
 * provider on each call.
 */
package net.peltevan.app.frgschedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleFrg_MembersInjector implements MembersInjector<ScheduleFrg> {
    public ScheduleFrg_MembersInjector(Provider<ScheduleFrgPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ScheduleFrg instance) {
        // A null target fails here with a clear message instead of failing at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ScheduleFrg> create(
            Provider<ScheduleFrgPresenter> presenterProvider) {
        return new ScheduleFrg_MembersInjector(presenterProvider);
    }

    private final Provider<ScheduleFrgPresenter> presenterProvider;

    /**
     * Static variant with no null check on instance.
     */
    public static void injectPresenter(
            ScheduleFrg instance, Provider<ScheduleFrgPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
