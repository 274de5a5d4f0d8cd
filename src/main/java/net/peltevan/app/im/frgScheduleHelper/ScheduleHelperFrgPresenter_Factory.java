/*
 * Dagger factory for the presenter. Each get() calls the constructor with a MyDataManager from the
 * provider, then runs the members injector on the new instance. Every call therefore builds a new
 * presenter.
 */
package net.peltevan.app.im.frgScheduleHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ScheduleHelperFrgPresenter_Factory implements Factory<ScheduleHelperFrgPresenter> {
  private final MembersInjector<ScheduleHelperFrgPresenter> scheduleHelperFrgPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public ScheduleHelperFrgPresenter_Factory(
      MembersInjector<ScheduleHelperFrgPresenter> scheduleHelperFrgPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert scheduleHelperFrgPresenterMembersInjector != null;
    this.scheduleHelperFrgPresenterMembersInjector = scheduleHelperFrgPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScheduleHelperFrgPresenter get() {
    // Constructor injection comes first, then member injection on the finished object.
    return MembersInjectors.injectMembers(
        scheduleHelperFrgPresenterMembersInjector, new ScheduleHelperFrgPresenter(dataManagerProvider.get()));
  }

  public static Factory<ScheduleHelperFrgPresenter> create(
      MembersInjector<ScheduleHelperFrgPresenter> scheduleHelperFrgPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new ScheduleHelperFrgPresenter_Factory(scheduleHelperFrgPresenterMembersInjector, dataManagerProvider);
  }
}
