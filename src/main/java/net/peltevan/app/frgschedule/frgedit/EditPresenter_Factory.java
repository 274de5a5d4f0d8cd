/*
 * Supplies EditPresenter instances. get constructs one with a MyDataManager from
 * dataManagerProvider, passes it through the members injector via MembersInjectors.injectMembers
 * and returns it, so each call yields a new presenter. The constructor's asserts check both
 * dependencies only when assertions are enabled, and create is a static shortcut to that
 * constructor.
 */
package net.peltevan.app.frgschedule.frgedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class EditPresenter_Factory implements Factory<EditPresenter> {
  private final MembersInjector<EditPresenter> editPresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public EditPresenter_Factory(MembersInjector<EditPresenter> editPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    assert editPresenterMembersInjector != null;
    this.editPresenterMembersInjector = editPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditPresenter get() {  
    return MembersInjectors.injectMembers(editPresenterMembersInjector, new EditPresenter(dataManagerProvider.get()));
  }

  public static Factory<EditPresenter> create(MembersInjector<EditPresenter> editPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
      return new EditPresenter_Factory(editPresenterMembersInjector, dataManagerProvider);
  }
}
