/*
 * Fills the presenter field of a SplashAct from a provider. Both injectMembers and the static
 * injectPresenter assign one value taken from the provider. Only injectMembers checks for a null
 * instance first and throws a NullPointerException with a message.
 */
package net.peltevan.app.actsplash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashAct_MembersInjector implements MembersInjector<SplashAct> {
  private final Provider<SplashActPresenter> presenterProvider;

  public SplashAct_MembersInjector(Provider<SplashActPresenter> presenterProvider) {
    assert presenterProvider != null;
    // Kept to be called once for each injection, so each call gets whatever the provider returns
    // at that point.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashAct> create(Provider<SplashActPresenter> presenterProvider) {
    return new SplashAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashAct instance) {
    // Rejects null before any provider call, so a bad call does not create a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns the field directly, without the null check or the stored provider.
   */
  public static void injectPresenter(
      SplashAct instance, Provider<SplashActPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
