/*
 * Builds ForgotPwd3Presenter instances. get constructs a new presenter from a fresh MyDataManager
 * provider result, runs it through the members injector and returns it, so each call yields a
 * separate presenter. create is a static shortcut to the constructor.
 */
package net.peltevan.app.frglogin.frgforgotpwd3;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ForgotPwd3Presenter_Factory implements Factory<ForgotPwd3Presenter> {
  private final MembersInjector<ForgotPwd3Presenter> forgotPwd3PresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public ForgotPwd3Presenter_Factory(
      MembersInjector<ForgotPwd3Presenter> forgotPwd3PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    // These asserts only act when assertions are enabled; otherwise a null argument is stored and
    // fails only when get runs.
    assert forgotPwd3PresenterMembersInjector != null;
    this.forgotPwd3PresenterMembersInjector = forgotPwd3PresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgotPwd3Presenter get() {  
    return MembersInjectors.injectMembers(
        forgotPwd3PresenterMembersInjector,
        new ForgotPwd3Presenter(dataManagerProvider.get()));
  }

  public static Factory<ForgotPwd3Presenter> create(
      MembersInjector<ForgotPwd3Presenter> forgotPwd3PresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new ForgotPwd3Presenter_Factory(
        forgotPwd3PresenterMembersInjector, dataManagerProvider);
  }
}
