/*
 * Creates BindMobilePresenter instances for Dagger. Each get() builds a new presenter from the
 * MyDataManager the provider returns, passes it through the members injector and returns it.
 * create is a static shortcut to the constructor, whose two arguments are asserted non-null only
 * when assertions are on.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final  class BindMobilePresenter_Factory implements Factory<BindMobilePresenter> {
  private final MembersInjector<BindMobilePresenter> bindMobilePresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public BindMobilePresenter_Factory(
      MembersInjector<BindMobilePresenter> bindMobilePresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    assert bindMobilePresenterMembersInjector != null;
    this.bindMobilePresenterMembersInjector = bindMobilePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BindMobilePresenter get() {  
    // Constructor injection comes first and member injection second. With the presenter's
    // constructor as its only @Inject point, the injector has nothing more to set.
    return MembersInjectors.injectMembers(
        bindMobilePresenterMembersInjector, new BindMobilePresenter(dataManagerProvider.get()));
  }

  public static Factory<BindMobilePresenter> create(
      MembersInjector<BindMobilePresenter> bindMobilePresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    return new BindMobilePresenter_Factory(bindMobilePresenterMembersInjector, dataManagerProvider);
  }
}
