/*
 * Fills AddUserInfoFrg's mPresenter from a provider when the activity component injects the
 * fragment. injectMembers throws NullPointerException for a null fragment, while the static
 * injectMPresenter performs only the assignment.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUserInfoFrg_MembersInjector implements MembersInjector<AddUserInfoFrg> {
  private final Provider<AddUserInfoPresenter> mPresenterProvider;

  public AddUserInfoFrg_MembersInjector(Provider<AddUserInfoPresenter> mPresenterProvider) {  
    // This check only runs with assertions enabled; otherwise a null provider fails on the first
    // injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddUserInfoFrg> create(Provider<AddUserInfoPresenter> mPresenterProvider) {  
      return new AddUserInfoFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddUserInfoFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddUserInfoFrg instance, Provider<AddUserInfoPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
