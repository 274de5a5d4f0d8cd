/*
 * A Dagger members injector that fills GroupDeleteUserFrg's package-visible presenter field. Both
 * injectMembers and the static injectPresenter call the provider's get() on each injection.
 * injectMembers rejects a null fragment with NullPointerException, while injectPresenter performs
 * no null check. The constructor's assert runs only when assertions are enabled.
 */
package net.peltevan.app.frgcontact.frggroupdeleteuser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDeleteUserFrg_MembersInjector implements MembersInjector<GroupDeleteUserFrg> {
  private final Provider<GroupDeleteUserPresenter> presenterProvider;

  public GroupDeleteUserFrg_MembersInjector(Provider<GroupDeleteUserPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupDeleteUserFrg> create(
      Provider<GroupDeleteUserPresenter> presenterProvider) {
    return new GroupDeleteUserFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupDeleteUserFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      GroupDeleteUserFrg instance, Provider<GroupDeleteUserPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
