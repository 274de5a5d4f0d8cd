/*
 * Sets ScheduleHelperFrg's presenter field from a provider. Each injection asks the provider
 * again. injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectPresenter has no such check.
 */
package net.peltevan.app.im.frgScheduleHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleHelperFrg_MembersInjector implements MembersInjector<ScheduleHelperFrg> {
  private final Provider<ScheduleHelperFrgPresenter> presenterProvider;

  public ScheduleHelperFrg_MembersInjector(
      Provider<ScheduleHelperFrgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleHelperFrg> create(
      Provider<ScheduleHelperFrgPresenter> presenterProvider) {
    return new ScheduleHelperFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleHelperFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is package-private, so this injector in the same package can assign it directly.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ScheduleHelperFrg instance, Provider<ScheduleHelperFrgPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
