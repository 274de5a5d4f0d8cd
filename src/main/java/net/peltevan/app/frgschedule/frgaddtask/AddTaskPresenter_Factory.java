/*
 * Builds AddTaskPresenter for Dagger. get() takes a MyDataManager from the provider, passes it to
 * the constructor, runs the members injector on the new instance and returns it. create is a
 * static shortcut to the constructor. The asserts reject null arguments only when Java assertions
 * are enabled.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddTaskPresenter_Factory implements Factory<AddTaskPresenter> {
  private final MembersInjector<AddTaskPresenter> addTaskPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public AddTaskPresenter_Factory(
      MembersInjector<AddTaskPresenter> addTaskPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert addTaskPresenterMembersInjector != null;
    this.addTaskPresenterMembersInjector = addTaskPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddTaskPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
        addTaskPresenterMembersInjector,
        new AddTaskPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddTaskPresenter> create(
      MembersInjector<AddTaskPresenter> addTaskPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new AddTaskPresenter_Factory(addTaskPresenterMembersInjector, dataManagerProvider);
  }
}
