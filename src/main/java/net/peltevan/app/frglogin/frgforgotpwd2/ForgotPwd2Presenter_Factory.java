/*
 * Builds ForgotPwd2Presenter objects. Each get constructs a presenter around a MyDataManager taken
 * from its provider, then runs the members injector over it and returns that same instance.
 * Constructor arguments are therefore filled first, and any injected fields of the presenter
 * second.
 */
package net.peltevan.app.frglogin.frgforgotpwd2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ForgotPwd2Presenter_Factory implements Factory<ForgotPwd2Presenter> {
  private final MembersInjector<ForgotPwd2Presenter> forgotPwd2PresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public ForgotPwd2Presenter_Factory(
      MembersInjector<ForgotPwd2Presenter> forgotPwd2PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert forgotPwd2PresenterMembersInjector != null;
    this.forgotPwd2PresenterMembersInjector = forgotPwd2PresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgotPwd2Presenter get() {
    // Makes a new presenter on every call; whether the data manager is shared depends on what
    // dataManagerProvider returns.
    return MembersInjectors.injectMembers(
        forgotPwd2PresenterMembersInjector,
        new ForgotPwd2Presenter(dataManagerProvider.get()));
  }

  public static Factory<ForgotPwd2Presenter> create(
      MembersInjector<ForgotPwd2Presenter> forgotPwd2PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new ForgotPwd2Presenter_Factory(forgotPwd2PresenterMembersInjector, dataManagerProvider);
  }
}
