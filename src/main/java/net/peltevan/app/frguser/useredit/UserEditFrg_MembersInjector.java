/*
 * Dagger members injector that assigns UserEditFrg.presenter from a provider. injectMembers is the
 * path the component's inject(this) call takes, and it rejects a null fragment. The static
 * injectPresenter does the same assignment without that check.
 */
package net.peltevan.app.frguser.useredit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEditFrg_MembersInjector implements MembersInjector<UserEditFrg> {
  private final Provider<UserEditFrgPresenter> presenterProvider;

  public UserEditFrg_MembersInjector(Provider<UserEditFrgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserEditFrg> create(
      Provider<UserEditFrgPresenter> presenterProvider) {
    return new UserEditFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserEditFrg instance) {
    if (instance == null) {
      // Null is rejected up front, so a failed injection surfaces here rather than as a later
      // NullPointerException inside the fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null before assigning.
   */
  public static void injectPresenter(
      UserEditFrg instance, Provider<UserEditFrgPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
