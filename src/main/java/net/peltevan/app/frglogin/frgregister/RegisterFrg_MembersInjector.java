/*
 * Gives a RegisterFrg its presenter. The constructor keeps a Provider. injectMembers rejects a
 * null fragment, then assigns one Provider.get() result to mPresenter. The static injectMPresenter
 * makes the same assignment without the null check.
 */
package net.peltevan.app.frglogin.frgregister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFrg_MembersInjector implements MembersInjector<RegisterFrg> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterFrg_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterFrg> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      RegisterFrg instance, Provider<RegisterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
