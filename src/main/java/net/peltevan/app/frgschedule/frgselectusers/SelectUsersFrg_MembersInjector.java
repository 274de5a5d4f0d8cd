/*
 * Fills the mPresenter field of a SelectUsersFrg from a Provider. Each call asks the provider for
 * a presenter, so whether instances are shared depends on that provider.
 */
package net.peltevan.app.frgschedule.frgselectusers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUsersFrg_MembersInjector implements MembersInjector<SelectUsersFrg> {
  private final Provider<SelectUsersPresenter> mPresenterProvider;

  public SelectUsersFrg_MembersInjector(Provider<SelectUsersPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectUsersFrg> create(
      Provider<SelectUsersPresenter> mPresenterProvider) {
    return new SelectUsersFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectUsersFrg instance) {
    if (instance == null) {
      // A null fragment is rejected with a NullPointerException rather than skipped;
      // injectMPresenter below has no such check.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      SelectUsersFrg instance, Provider<SelectUsersPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
