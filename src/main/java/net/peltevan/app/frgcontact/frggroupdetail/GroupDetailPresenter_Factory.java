package net.peltevan.app.frgcontact.frggroupdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

/**
 * Builds presenters from the MyDataManager that the provider gives, then runs member injection.
 */
public final class GroupDetailPresenter_Factory implements Factory<GroupDetailPresenter> {
  private final MembersInjector<GroupDetailPresenter> groupDetailPresenterMembersInjector;
  private final Provider<MyDataManager> myDataManagerProvider;

  public GroupDetailPresenter_Factory(
      MembersInjector<GroupDetailPresenter> groupDetailPresenterMembersInjector,
      Provider<MyDataManager> myDataManagerProvider) {
    // These asserts only check anything when assertions are enabled.
    assert groupDetailPresenterMembersInjector != null;
    this.groupDetailPresenterMembersInjector = groupDetailPresenterMembersInjector;
    assert myDataManagerProvider != null;
    this.myDataManagerProvider = myDataManagerProvider;
  }

  @Override
  public GroupDetailPresenter get() {
    // Constructor injection first, then member injection; every get builds a new presenter, so
    // none is shared between calls.
    return MembersInjectors.injectMembers(
        groupDetailPresenterMembersInjector, new GroupDetailPresenter(myDataManagerProvider.get()));
  }

  public static Factory<GroupDetailPresenter> create(
      MembersInjector<GroupDetailPresenter> groupDetailPresenterMembersInjector,
      Provider<MyDataManager> myDataManagerProvider) {
    return new GroupDetailPresenter_Factory(groupDetailPresenterMembersInjector, myDataManagerProvider);
  }
}
