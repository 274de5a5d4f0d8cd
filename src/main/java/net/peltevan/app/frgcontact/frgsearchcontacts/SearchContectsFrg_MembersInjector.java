/*
 * Sets SearchContectsFrg's mPresenter from a provider, taking a value from the provider on each
 * injection.
 */
package net.peltevan.app.frgcontact.frgsearchcontacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContectsFrg_MembersInjector implements MembersInjector<SearchContectsFrg> {
  private final Provider<SearchContectsPresenter> mPresenterProvider;

  public SearchContectsFrg_MembersInjector(Provider<SearchContectsPresenter> mPresenterProvider) {
    // The assert is checked only when the JVM runs with assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchContectsFrg> create(
      Provider<SearchContectsPresenter> mPresenterProvider) {
    return new SearchContectsFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchContectsFrg instance) {
    // injectMembers rejects a null fragment with NullPointerException, while the static
    // injectMPresenter below assigns without that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      SearchContectsFrg instance, Provider<SearchContectsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
