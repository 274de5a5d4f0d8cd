/*
 * Fills BindMobileFrg's injected presenter field from a provider. injectMembers rejects a null
 * instance; the static injectPresenter sets the field without that check.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class BindMobileFrg_MembersInjector implements MembersInjector<BindMobileFrg> {
  private final Provider<BindMobilePresenter> presenterProvider;

  public BindMobileFrg_MembersInjector(Provider<BindMobilePresenter> presenterProvider) {  
    // This assert is checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindMobileFrg> create(Provider<BindMobilePresenter> presenterProvider) {  
      return new BindMobileFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindMobileFrg instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made on each injection, so whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(BindMobileFrg instance, Provider<BindMobilePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
