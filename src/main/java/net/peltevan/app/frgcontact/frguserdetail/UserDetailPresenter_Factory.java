/*
 * Builds UserDetailPresenter instances for Dagger. Each get() creates a new presenter from the
 * MyDataManager provider's current value, then runs the members injector on it before returning
 * it.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class UserDetailPresenter_Factory implements Factory<UserDetailPresenter> {
  private final MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector;
  private final Provider<MyDataManager> myDataManagerProvider;

  public UserDetailPresenter_Factory(
      MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector,
      Provider<MyDataManager> myDataManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Without them, a
    // null argument is stored and the failure shows up later in get().
    assert userDetailPresenterMembersInjector != null;
    this.userDetailPresenterMembersInjector = userDetailPresenterMembersInjector;
    assert myDataManagerProvider != null;
    this.myDataManagerProvider = myDataManagerProvider;
  }

  @Override
  public UserDetailPresenter get() {
    return MembersInjectors.injectMembers(
        userDetailPresenterMembersInjector, new UserDetailPresenter(myDataManagerProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<UserDetailPresenter> create(
      MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector,
      Provider<MyDataManager> myDataManagerProvider) {
    return new UserDetailPresenter_Factory(userDetailPresenterMembersInjector, myDataManagerProvider);
  }
}
