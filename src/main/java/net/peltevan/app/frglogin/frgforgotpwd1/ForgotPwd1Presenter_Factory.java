/*
 * Builds ForgotPwd1Presenter objects. Each get constructs a presenter around a MyDataManager taken
 * from its provider, then runs the members injector over it and returns that same instance.
 * Constructor arguments are therefore filled first, and any injected fields of the presenter
 * second.
 */
package net.peltevan.app.frglogin.frgforgotpwd1;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ForgotPwd1Presenter_Factory implements Factory<ForgotPwd1Presenter> {
  private final MembersInjector<ForgotPwd1Presenter> forgotPwd1PresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public ForgotPwd1Presenter_Factory(
      MembersInjector<ForgotPwd1Presenter> forgotPwd1PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert forgotPwd1PresenterMembersInjector != null;
    this.forgotPwd1PresenterMembersInjector = forgotPwd1PresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgotPwd1Presenter get() {
    // Makes a new presenter on every call; whether the data manager is shared depends on what
    // dataManagerProvider returns.
    return MembersInjectors.injectMembers(
        forgotPwd1PresenterMembersInjector,
        new ForgotPwd1Presenter(dataManagerProvider.get()));
  }

  public static Factory<ForgotPwd1Presenter> create(
      MembersInjector<ForgotPwd1Presenter> forgotPwd1PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new ForgotPwd1Presenter_Factory(forgotPwd1PresenterMembersInjector, dataManagerProvider);
  }
}
