/*
 * Fills AddContectsFrg's injected mPresenter from a provider when the activity component injects
 * the fragment. injectMembers rejects a null fragment with a NullPointerException, while the
 * static injectMPresenter does only the assignment.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContectsFrg_MembersInjector implements MembersInjector<AddContectsFrg> {
  private final Provider<AddContectsPresenter> mPresenterProvider;

  public AddContectsFrg_MembersInjector(Provider<AddContectsPresenter> mPresenterProvider) {  
    // The assert only checks when assertions are enabled; otherwise a null provider fails later,
    // on the first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddContectsFrg> create(Provider<AddContectsPresenter> mPresenterProvider) {  
      return new AddContectsFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddContectsFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddContectsFrg instance, Provider<AddContectsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
