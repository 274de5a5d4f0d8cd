/*
 * Fills the fragment's presenter field from a provider. injectMembers rejects a null fragment with
 * an exception, then stores whatever the provider's get returns. The static helper makes the same
 * assignment without the null check. The constructor's non-null assertion on the provider runs
 * only when Java assertions are enabled.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrdinaryFrg_MembersInjector implements MembersInjector<AddOrdinaryFrg> {
  private final Provider<AddOrdinaryPresenter> mAddOrdinaryPresenterProvider;

  public AddOrdinaryFrg_MembersInjector(
      Provider<AddOrdinaryPresenter> mAddOrdinaryPresenterProvider) {
    assert mAddOrdinaryPresenterProvider != null;
    this.mAddOrdinaryPresenterProvider = mAddOrdinaryPresenterProvider;
  }

  public static MembersInjector<AddOrdinaryFrg> create(
      Provider<AddOrdinaryPresenter> mAddOrdinaryPresenterProvider) {
    return new AddOrdinaryFrg_MembersInjector(mAddOrdinaryPresenterProvider);
  }

  @Override
  public void injectMembers(AddOrdinaryFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddOrdinaryPresenter = mAddOrdinaryPresenterProvider.get();
  }

  public static void injectMAddOrdinaryPresenter(
      AddOrdinaryFrg instance, Provider<AddOrdinaryPresenter> mAddOrdinaryPresenterProvider) {
    instance.mAddOrdinaryPresenter = mAddOrdinaryPresenterProvider.get();
  }
}
