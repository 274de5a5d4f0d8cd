/*
 * Supplies SearchContectsPresenter instances for dependency injection. Each get() constructs a new
 * presenter with a MyDataManager taken from dataManagerProvider, then runs the members injector
 * over it before returning it.
 */
package net.peltevan.app.frgcontact.frgsearchcontacts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class SearchContectsPresenter_Factory implements Factory<SearchContectsPresenter> {
  private final MembersInjector<SearchContectsPresenter> searchContectsPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public SearchContectsPresenter_Factory(
      MembersInjector<SearchContectsPresenter> searchContectsPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    // These asserts run only when assertions are enabled, so a null argument otherwise passes
    // silently until first use.
    assert searchContectsPresenterMembersInjector != null;
    this.searchContectsPresenterMembersInjector = searchContectsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchContectsPresenter get() {
    // The constructor runs first, so fields filled by the members injector are not yet set while
    // the constructor executes.
    return MembersInjectors.injectMembers(
        searchContectsPresenterMembersInjector,
        new SearchContectsPresenter(dataManagerProvider.get()));
  }

  public static Factory<SearchContectsPresenter> create(
      MembersInjector<SearchContectsPresenter> searchContectsPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new SearchContectsPresenter_Factory(
        searchContectsPresenterMembersInjector, dataManagerProvider);
  }
}
