/*
 * Field injector that sets AddTrainFrg.mAddTrainPresenter from a provider. injectMembers rejects a
 * null fragment with NullPointerException, while the static injectMAddTrainPresenter sets the same
 * field without that check. The constructor's assert guards against a null provider only when
 * assertions are enabled.
 */
package net.peltevan.app.frgschedule.frgaddtrain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTrainFrg_MembersInjector implements MembersInjector<AddTrainFrg> {
  private final Provider<AddTrainPresenter> mAddTrainPresenterProvider;

  public AddTrainFrg_MembersInjector(Provider<AddTrainPresenter> mAddTrainPresenterProvider) {  
    assert mAddTrainPresenterProvider != null;
    this.mAddTrainPresenterProvider = mAddTrainPresenterProvider;
  }

  public static MembersInjector<AddTrainFrg> create(Provider<AddTrainPresenter> mAddTrainPresenterProvider) {  
      return new AddTrainFrg_MembersInjector(mAddTrainPresenterProvider);
  }

  @Override
  public void injectMembers(AddTrainFrg instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddTrainPresenter = mAddTrainPresenterProvider.get();
  }

  public static void injectMAddTrainPresenter(AddTrainFrg instance, Provider<AddTrainPresenter> mAddTrainPresenterProvider) {  
    instance.mAddTrainPresenter = mAddTrainPresenterProvider.get();
  }
}
