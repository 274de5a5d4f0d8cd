/*
 * Creates a SplashActPresenter for each request. Every get() takes a MyDataManager from its
 * provider, builds a new presenter around it, and then runs the members injector on that presenter
 * before returning it.
 */
package net.peltevan.app.actsplash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class SplashActPresenter_Factory implements Factory<SplashActPresenter> {
  private final MembersInjector<SplashActPresenter> splashActPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public SplashActPresenter_Factory(
      MembersInjector<SplashActPresenter> splashActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    // Both dependencies are checked here only when assertions are enabled.
    assert splashActPresenterMembersInjector != null;
    this.splashActPresenterMembersInjector = splashActPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashActPresenter get() {
    // A new presenter is built on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        splashActPresenterMembersInjector, new SplashActPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that wires the two providers into a new factory.
   */
  public static Factory<SplashActPresenter> create(
      MembersInjector<SplashActPresenter> splashActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new SplashActPresenter_Factory(splashActPresenterMembersInjector, dataManagerProvider);
  }
}
