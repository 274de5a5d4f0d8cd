/*
 * Sets AddTaskFrg's presenter field from a Provider. create and the constructor keep the provider,
 * and each injectMembers call takes a fresh value from provider.get(). A null fragment throws
 * NullPointerException before the field is touched.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTaskFrg_MembersInjector implements MembersInjector<AddTaskFrg> {
  private final Provider<AddTaskPresenter> mAddTaskPresenterProvider;

  public AddTaskFrg_MembersInjector(Provider<AddTaskPresenter> mAddTaskPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mAddTaskPresenterProvider != null;
    this.mAddTaskPresenterProvider = mAddTaskPresenterProvider;
  }

  public static MembersInjector<AddTaskFrg> create(Provider<AddTaskPresenter> mAddTaskPresenterProvider) {
    return new AddTaskFrg_MembersInjector(mAddTaskPresenterProvider);
  }

  @Override
  public void injectMembers(AddTaskFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddTaskPresenter = mAddTaskPresenterProvider.get();
  }

  /**
   * Sets the same field as injectMembers without the null check, taking a new value from the given
   * provider on each call.
   */
  public static void injectMAddTaskPresenter(AddTaskFrg instance, Provider<AddTaskPresenter> mAddTaskPresenterProvider) {
    instance.mAddTaskPresenter = mAddTaskPresenterProvider.get();
  }
}
