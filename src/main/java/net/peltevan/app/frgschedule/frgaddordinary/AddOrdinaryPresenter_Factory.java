/*
 * Supplies presenter instances on request. Each get call fetches a data manager from its provider,
 * constructs a new presenter with it, and runs the member injector on that presenter before
 * returning it. Constructor and field injection are therefore both complete by the time the
 * presenter is returned. The static create method only wraps the constructor, whose non-null
 * assertions run only when assertions are enabled.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddOrdinaryPresenter_Factory implements Factory<AddOrdinaryPresenter> {
  private final MembersInjector<AddOrdinaryPresenter> addOrdinaryPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public AddOrdinaryPresenter_Factory(
      MembersInjector<AddOrdinaryPresenter> addOrdinaryPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert addOrdinaryPresenterMembersInjector != null;
    this.addOrdinaryPresenterMembersInjector = addOrdinaryPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddOrdinaryPresenter get() {
    return MembersInjectors.injectMembers(
        addOrdinaryPresenterMembersInjector, new AddOrdinaryPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddOrdinaryPresenter> create(
      MembersInjector<AddOrdinaryPresenter> addOrdinaryPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new AddOrdinaryPresenter_Factory(addOrdinaryPresenterMembersInjector, dataManagerProvider);
  }
}
