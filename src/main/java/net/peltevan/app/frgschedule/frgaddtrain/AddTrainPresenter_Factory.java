/*
 * Supplies AddTrainPresenter instances. get builds one through the injecting constructor with a
 * MyDataManager taken from its provider, runs the members injector on it and returns the result.
 * The asserts catch null dependencies only when assertions are enabled.
 */
package net.peltevan.app.frgschedule.frgaddtrain;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AddTrainPresenter_Factory implements Factory<AddTrainPresenter> {
  private final MembersInjector<AddTrainPresenter> addTrainPresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public AddTrainPresenter_Factory(MembersInjector<AddTrainPresenter> addTrainPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
    assert addTrainPresenterMembersInjector != null;
    this.addTrainPresenterMembersInjector = addTrainPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddTrainPresenter get() {  
    // Each call constructs a new presenter. Whether the data manager is shared depends on the
    // provider's scope.
    return MembersInjectors.injectMembers(addTrainPresenterMembersInjector, new AddTrainPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddTrainPresenter> create(MembersInjector<AddTrainPresenter> addTrainPresenterMembersInjector, Provider<MyDataManager> dataManagerProvider) {  
      return new AddTrainPresenter_Factory(addTrainPresenterMembersInjector, dataManagerProvider);
  }
}
