/*
 * Sets the fragment's mAddFlightPresenter field from a Provider. This happens either through an
 * instance made by create and its injectMembers, or through the static injectMAddFlightPresenter
 * helper. Each call asks the provider again, so whether fragments share a presenter depends on
 * that provider.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFlightFrg_MembersInjector
        implements MembersInjector<net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg> {
    private final Provider<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
            mAddFlightPresenterProvider;

    public AddFlightFrg_MembersInjector(
            Provider<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
                    mAddFlightPresenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and surfaces as a NullPointerException on the first get.
        assert mAddFlightPresenterProvider != null;
        this.mAddFlightPresenterProvider = mAddFlightPresenterProvider;
    }

    @Override
    public void injectMembers(net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg instance) {
        // A null instance is rejected before the provider is consulted, so no presenter is created
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAddFlightPresenter = mAddFlightPresenterProvider.get();
    }

    public static MembersInjector<net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg> create(
            Provider<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
                    mAddFlightPresenterProvider) {
        return new net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg_MembersInjector(
                mAddFlightPresenterProvider);
    }

    public static void injectMAddFlightPresenter(
            net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg instance,
            Provider<net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter>
                    mAddFlightPresenterProvider) {
        instance.mAddFlightPresenter = mAddFlightPresenterProvider.get();
    }
}
