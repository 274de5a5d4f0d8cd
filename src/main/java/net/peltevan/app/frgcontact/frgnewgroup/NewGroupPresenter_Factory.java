/*
 * Dagger factory that builds a NewGroupPresenter from the MyDataManager provider and then runs the
 * presenter's members injector on it. Each get() makes a new presenter, so the constructor's login
 * query runs again every time. Null arguments are caught only by asserts, which run only when
 * assertions are enabled.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class NewGroupPresenter_Factory implements Factory<NewGroupPresenter> {
  private final MembersInjector<NewGroupPresenter> newGroupPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public NewGroupPresenter_Factory(MembersInjector<NewGroupPresenter> newGroupPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    assert newGroupPresenterMembersInjector != null;
    this.newGroupPresenterMembersInjector = newGroupPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewGroupPresenter get() {  
    // injectMembers applies the injector to the new instance and returns that same instance.
    return MembersInjectors.injectMembers(newGroupPresenterMembersInjector, new NewGroupPresenter(dataManagerProvider.get()));
  }

  public static Factory<NewGroupPresenter> create(MembersInjector<NewGroupPresenter> newGroupPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    return new NewGroupPresenter_Factory(newGroupPresenterMembersInjector, dataManagerProvider);
  }
}
