package net.peltevan.app.frglogin;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on LoginFrg from the provider; inject relies on this before attachView.
 */
public final class LoginFrg_MembersInjector implements MembersInjector<LoginFrg> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFrg_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFrg> create(Provider<LoginPresenter> mPresenterProvider) {  
      return new LoginFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFrg instance) {  
    // A null target throws at once rather than failing on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Injects only mPresenter and skips the null check.
   */
  public static void injectMPresenter(LoginFrg instance, Provider<LoginPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
