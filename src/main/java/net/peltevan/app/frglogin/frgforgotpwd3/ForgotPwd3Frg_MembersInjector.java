/*
 * Gives a ForgotPwd3Frg its presenter. The constructor keeps a Provider. injectMembers rejects a
 * null fragment, then stores one fresh Provider.get() result in the fragment's mPresenter field.
 * The static injectMPresenter makes the same assignment without the null check.
 */
package net.peltevan.app.frglogin.frgforgotpwd3;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPwd3Frg_MembersInjector implements MembersInjector<ForgotPwd3Frg> {
  private final Provider<ForgotPwd3Presenter> mPresenterProvider;

  public ForgotPwd3Frg_MembersInjector(Provider<ForgotPwd3Presenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotPwd3Frg> create(
      Provider<ForgotPwd3Presenter> mPresenterProvider) {
    return new ForgotPwd3Frg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPwd3Frg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ForgotPwd3Frg instance, Provider<ForgotPwd3Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
