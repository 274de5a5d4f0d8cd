/*
 * Dagger factory that builds UserEditFrgPresenter. Each get() constructs a new presenter with the
 * current MyDataManager from its provider and then runs the members injector on it. create() is
 * the static entry point for building the factory.
 */
package net.peltevan.app.frguser.useredit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class UserEditFrgPresenter_Factory implements Factory<UserEditFrgPresenter> {
  private final MembersInjector<UserEditFrgPresenter> userEditFrgPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public UserEditFrgPresenter_Factory(
      MembersInjector<UserEditFrgPresenter> userEditFrgPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored as
    // they are.
    assert userEditFrgPresenterMembersInjector != null;
    this.userEditFrgPresenterMembersInjector = userEditFrgPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserEditFrgPresenter get() {
    // Nothing is cached here, so every call returns a separate presenter unless a scoping wrapper
    // around this factory caches it.
    return MembersInjectors.injectMembers(
        userEditFrgPresenterMembersInjector,
        new UserEditFrgPresenter(dataManagerProvider.get()));
  }

  public static Factory<UserEditFrgPresenter> create(
      MembersInjector<UserEditFrgPresenter> userEditFrgPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new UserEditFrgPresenter_Factory(userEditFrgPresenterMembersInjector, dataManagerProvider);
  }
}
