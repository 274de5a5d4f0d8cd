/*
 * Sets ForgotPwd1Frg's mPresenter, its only @Inject field, from a Provider. injectMembers rejects
 * a null fragment and fetches from the provider on every call. The static injectMPresenter does
 * the same assignment without the null check.
 */
package net.peltevan.app.frglogin.frgforgotpwd1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPwd1Frg_MembersInjector implements MembersInjector<ForgotPwd1Frg> {
  private final Provider<ForgotPwd1Presenter> mPresenterProvider;

  public ForgotPwd1Frg_MembersInjector(Provider<ForgotPwd1Presenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotPwd1Frg> create(
      Provider<ForgotPwd1Presenter> mPresenterProvider) {
    return new ForgotPwd1Frg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPwd1Frg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ForgotPwd1Frg instance,
      Provider<ForgotPwd1Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
