/*
 * Dagger factory for ScheduleFrgPresenter: each get() builds a new presenter from the current
 * MyDataManager and then runs member injection on it. The null checks in the constructor only fire
 * when Java assertions are enabled.
 */
package net.peltevan.app.frgschedule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ScheduleFrgPresenter_Factory implements Factory<ScheduleFrgPresenter> {

    private final MembersInjector<ScheduleFrgPresenter> scheduleFrgPresenterMembersInjector;

    private final Provider<MyDataManager> dataManagerProvider;

    public ScheduleFrgPresenter_Factory(
            MembersInjector<ScheduleFrgPresenter> scheduleFrgPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        assert scheduleFrgPresenterMembersInjector != null;
        this.scheduleFrgPresenterMembersInjector = scheduleFrgPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ScheduleFrgPresenter get() {
        // Constructor injection comes first, then member injection on that same instance, which is
        // what gets returned.
        return MembersInjectors.injectMembers(
                scheduleFrgPresenterMembersInjector,
                new ScheduleFrgPresenter(dataManagerProvider.get()));
    }

    public static Factory<ScheduleFrgPresenter> create(
            MembersInjector<ScheduleFrgPresenter> scheduleFrgPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        return new ScheduleFrgPresenter_Factory(scheduleFrgPresenterMembersInjector, dataManagerProvider);
    }
}
