/*
 * Dagger injector that fills NewGroupFrg's mPresenter field from a provider. injectMembers rejects
 * a null fragment with a NullPointerException and calls provider.get() afresh on every call. The
 * static injectMPresenter does the same assignment without the null check. The constructor's
 * assert only runs when assertions are enabled.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGroupFrg_MembersInjector implements MembersInjector<NewGroupFrg> {
  private final Provider<NewGroupPresenter> mPresenterProvider;

  public NewGroupFrg_MembersInjector(Provider<NewGroupPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewGroupFrg> create(Provider<NewGroupPresenter> mPresenterProvider) {  
      return new NewGroupFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewGroupFrg instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(NewGroupFrg instance, Provider<NewGroupPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }

}
