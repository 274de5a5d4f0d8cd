/*
 * Dagger factory for RegisterPresenter. get() builds a new presenter from the MyDataManager that
 * the provider returns, then runs the members injector on it and returns the injected instance.
 * create() is a static shortcut for the constructor.
 */
package net.peltevan.app.frglogin.frgregister;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

    private final Provider<MyDataManager> dataManagerProvider;

    public RegisterPresenter_Factory(
            MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null argument is
        // stored as given.
        assert registerPresenterMembersInjector != null;
        this.registerPresenterMembersInjector = registerPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public RegisterPresenter get() {
        // Calls dataManagerProvider.get() once per call, so whether presenters share a data
        // manager depends on that provider.
        return MembersInjectors.injectMembers(
                registerPresenterMembersInjector, new RegisterPresenter(dataManagerProvider.get()));
    }

    public static Factory<RegisterPresenter> create(
            MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
            Provider<MyDataManager> dataManagerProvider) {
        return new RegisterPresenter_Factory(registerPresenterMembersInjector, dataManagerProvider);
    }
}
