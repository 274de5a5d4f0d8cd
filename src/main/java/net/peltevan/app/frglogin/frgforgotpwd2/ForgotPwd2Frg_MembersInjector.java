/*
 * Sets ForgotPwd2Frg's mPresenter, its only @Inject field, from a Provider. injectMembers rejects
 * a null fragment and fetches from the provider on every call. The static injectMPresenter does
 * the same assignment without the null check.
 */
package net.peltevan.app.frglogin.frgforgotpwd2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPwd2Frg_MembersInjector implements MembersInjector<ForgotPwd2Frg> {
  private final Provider<ForgotPwd2Presenter> mPresenterProvider;

  public ForgotPwd2Frg_MembersInjector(Provider<ForgotPwd2Presenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotPwd2Frg> create(
      Provider<ForgotPwd2Presenter> mPresenterProvider) {
    return new ForgotPwd2Frg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPwd2Frg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ForgotPwd2Frg instance,
      Provider<ForgotPwd2Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
