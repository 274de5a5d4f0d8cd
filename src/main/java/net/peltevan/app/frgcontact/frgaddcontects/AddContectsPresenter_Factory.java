/*
 * Builds AddContectsPresenter instances for injection. Each get asks the data-manager provider for
 * a MyDataManager, constructs the presenter with it, then runs the members injector over the new
 * object before returning it.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddContectsPresenter_Factory implements Factory<AddContectsPresenter> {
  private final MembersInjector<AddContectsPresenter> addContectsPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public AddContectsPresenter_Factory(MembersInjector<AddContectsPresenter> addContectsPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    assert addContectsPresenterMembersInjector != null;
    this.addContectsPresenterMembersInjector = addContectsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddContectsPresenter get() {  
    // Constructor injection comes first and members injection second, so any injected fields or
    // methods of the presenter or its base class act on an already constructed object.
    return MembersInjectors.injectMembers(addContectsPresenterMembersInjector, new AddContectsPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddContectsPresenter> create(MembersInjector<AddContectsPresenter> addContectsPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
      return new AddContectsPresenter_Factory(addContectsPresenterMembersInjector, dataManagerProvider);
  }
}
