/*
 * Dagger factory for MainActPresenter. Each get() builds a new presenter from whatever data
 * manager the provider returns, then runs the members injector on it before returning it. create
 * is a static shorthand for the constructor. The asserts reject null arguments only when
 * assertions are enabled.
 */
package net.peltevan.app.actmain;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class MainActPresenter_Factory implements Factory<MainActPresenter> {
  private final MembersInjector<MainActPresenter> mainActPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public MainActPresenter_Factory(
      MembersInjector<MainActPresenter> mainActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert mainActPresenterMembersInjector != null;
    this.mainActPresenterMembersInjector = mainActPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainActPresenter get() {
    return MembersInjectors.injectMembers(
        mainActPresenterMembersInjector, new MainActPresenter(dataManagerProvider.get()));
  }

  public static Factory<MainActPresenter> create(
      MembersInjector<MainActPresenter> mainActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new MainActPresenter_Factory(mainActPresenterMembersInjector, dataManagerProvider);
  }
}
