/*
 * Sets the presenter field of an AboutDaoFrg from a provider, asking the provider once per
 * injectMembers or injectPresenter call.
 */
package net.peltevan.app.frguser.aboutdao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutDaoFrg_MembersInjector implements MembersInjector<AboutDaoFrg> {
  private final Provider<AboutDaoPresenter> presenterProvider;

  public AboutDaoFrg_MembersInjector(Provider<AboutDaoPresenter> presenterProvider) {  
    // Asserts run only when the JVM enables them; otherwise a null provider shows up as a
    // NullPointerException at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutDaoFrg> create(Provider<AboutDaoPresenter> presenterProvider) {  
      return new AboutDaoFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutDaoFrg instance) {  
    // A null fragment is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AboutDaoFrg instance, Provider<AboutDaoPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
