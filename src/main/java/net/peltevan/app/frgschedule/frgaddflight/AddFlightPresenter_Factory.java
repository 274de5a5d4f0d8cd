/*
 * Builds an AddFlightPresenter by constructing it with a data manager from dataManagerProvider,
 * then passes it through a members injector before returning it. Each get call creates a new
 * presenter, since nothing is cached here.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddFlightPresenter_Factory
        implements Factory<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter> {
    private final MembersInjector<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
            addFlightPresenterMembersInjector;

    private final Provider<MyDataManager> dataManagerProvider;

    public AddFlightPresenter_Factory(
            MembersInjector<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
                    addFlightPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        // Both null checks are asserts, so they are skipped unless assertions are enabled, and a
        // null argument then fails later inside get.
        assert addFlightPresenterMembersInjector != null;
        this.addFlightPresenterMembersInjector = addFlightPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter get() {
        // Constructor injection comes first and member injection runs on the finished object, so
        // injected fields are set only after the constructor returns and cannot be read by it.
        return MembersInjectors.injectMembers(
                addFlightPresenterMembersInjector,
                new net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter(
                        dataManagerProvider.get()));
    }

    public static Factory<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter> create(
            MembersInjector<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
                    addFlightPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        return new net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter_Factory(
                addFlightPresenterMembersInjector, dataManagerProvider);
    }
}
