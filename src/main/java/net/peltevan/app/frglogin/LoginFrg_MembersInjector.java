package net.peltevan.app.frglogin;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on LoginFrg from the provider; inject relies on this before attachView.
 */
public final class LoginFrg_MembersInjector implements MembersInjector<LoginFrg> {
  private final Provider<LoginPresenter> mPresentProvider;

  public LoginFrg_MembersInjector(Provider<LoginPresenter> mPresentProvider) {  
    assert mPresentProvider != null;
    this.mPresentProvider = mPresentProvider;
  }

  public static MembersInjector<LoginFrg> create(Provider<LoginPresenter> mPresentProvider) {  
      return new LoginFrg_MembersInjector(mPresentProvider);
  }

  @Override
  public void injectMembers(LoginFrg instance) {  
    // A null target throws at once rather than failing on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresent = mPresentProvider.get();
  }

  /**
   * Injects only mPresent and skips the null check.
   */
  public static void injectMPresent(LoginFrg instance, Provider<LoginPresenter> mPresentProvider) {
    instance.mPresent = mPresentProvider.get();
  }
}
