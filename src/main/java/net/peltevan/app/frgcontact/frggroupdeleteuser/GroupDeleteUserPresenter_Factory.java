/*
 * A Dagger factory for GroupDeleteUserPresenter. Each get() builds a new presenter with the
 * MyDataManager taken from the provider, then runs the members injector on that instance before
 * returning it. The asserts in the constructor reject null arguments only when assertions are
 * enabled. The static create method builds the same factory from the same two arguments.
 */
package net.peltevan.app.frgcontact.frggroupdeleteuser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class GroupDeleteUserPresenter_Factory implements Factory<GroupDeleteUserPresenter> {
  private final MembersInjector<GroupDeleteUserPresenter> groupDeleteUserPresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public GroupDeleteUserPresenter_Factory(
      MembersInjector<GroupDeleteUserPresenter> groupDeleteUserPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert groupDeleteUserPresenterMembersInjector != null;
    this.groupDeleteUserPresenterMembersInjector = groupDeleteUserPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupDeleteUserPresenter get() {
    return MembersInjectors.injectMembers(
        groupDeleteUserPresenterMembersInjector,
        new GroupDeleteUserPresenter(dataManagerProvider.get()));
  }

  public static Factory<GroupDeleteUserPresenter> create(
      MembersInjector<GroupDeleteUserPresenter> groupDeleteUserPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new GroupDeleteUserPresenter_Factory(
        groupDeleteUserPresenterMembersInjector, dataManagerProvider);
  }
}
