package net.peltevan.app.frgcontact.frggroupdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter field on a GroupDetailFrg.
 */
public final class GroupDetailFrg_MembersInjector implements MembersInjector<GroupDetailFrg> {
  private final Provider<GroupDetailPresenter> mPresenterProvider;

  public GroupDetailFrg_MembersInjector(Provider<GroupDetailPresenter> mPresenterProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider fails later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupDetailFrg> create(
      Provider<GroupDetailPresenter> mPresenterProvider) {
    return new GroupDetailFrg_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailFrg instance) {
    // Checked explicitly, unlike the provider, so a null instance fails at once with a clear
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * The static form sets just this field, without the null check of injectMembers.
   */
  public static void injectMPresenter(
      GroupDetailFrg instance, Provider<GroupDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
