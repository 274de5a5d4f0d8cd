/*
 * Builds AddUserInfoPresenter instances for injection. get takes a MyDataManager from its provider
 * and constructs the presenter, which reads the stored login key at that point. It then runs the
 * members injector on the new presenter.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddUserInfoPresenter_Factory implements Factory<AddUserInfoPresenter> {
  private final MembersInjector<AddUserInfoPresenter> addUserInfoPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public AddUserInfoPresenter_Factory(MembersInjector<AddUserInfoPresenter> addUserInfoPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    // These asserts only act when assertions are enabled.
    assert addUserInfoPresenterMembersInjector != null;
    this.addUserInfoPresenterMembersInjector = addUserInfoPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddUserInfoPresenter get() {  
    // Members injection runs after construction, so it acts on a fully constructed presenter.
    return MembersInjectors.injectMembers(addUserInfoPresenterMembersInjector, new AddUserInfoPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddUserInfoPresenter> create(MembersInjector<AddUserInfoPresenter> addUserInfoPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
      return new AddUserInfoPresenter_Factory(addUserInfoPresenterMembersInjector, dataManagerProvider);
  }
}
