/*
 * Sets UserDetailFrg's mPresenter from a UserDetailPresenter provider, taking a value from the
 * provider on every injection.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailFrg_MembersInjector implements MembersInjector<UserDetailFrg> {
  private final Provider<UserDetailPresenter> mPresenterProvider;

  public UserDetailFrg_MembersInjector(Provider<UserDetailPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserDetailFrg> create(
      Provider<UserDetailPresenter> mPresenterProvider) {
    return new UserDetailFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserDetailFrg instance) {
    // A null fragment raises NullPointerException, while the static injectMPresenter below skips
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      UserDetailFrg instance, Provider<UserDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
