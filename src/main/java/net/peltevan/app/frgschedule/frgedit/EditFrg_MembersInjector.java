/*
 * Field injector that assigns EditFrg.mPresenter from a provider of EditPresenter. injectMembers
 * throws NullPointerException for a null fragment before touching the field, while the static
 * injectMPresenter assigns directly. The constructor's assert catches a null provider only with
 * assertions enabled.
 */
package net.peltevan.app.frgschedule.frgedit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFrg_MembersInjector implements MembersInjector<EditFrg> {
  private final Provider<EditPresenter> mPresenterProvider;

  public EditFrg_MembersInjector(Provider<EditPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditFrg> create(Provider<EditPresenter> mPresenterProvider) {  
      return new EditFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditFrg instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(EditFrg instance, Provider<EditPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
