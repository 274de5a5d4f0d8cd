/*
 * Dagger member injector that fills MainAct's presenter field from a provider. injectMembers
 * rejects a null activity with a NullPointerException before assigning, and injectPresenter does
 * the same assignment with a provider passed in by the caller, without that check.
 */
package net.peltevan.app.actmain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainAct_MembersInjector implements MembersInjector<MainAct> {
  private final Provider<MainActPresenter> presenterProvider;

  public MainAct_MembersInjector(Provider<MainActPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainAct> create(Provider<MainActPresenter> presenterProvider) {
    return new MainAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MainAct instance, Provider<MainActPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
