/*
 * Builds AboutDaoPresenter objects for the injection graph: get constructs a presenter with a
 * MyDataManager taken from its provider, then runs the members injector on it before returning it.
 * Nothing is cached here, so each get call gives a new presenter.
 */
package net.peltevan.app.frguser.aboutdao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class AboutDaoPresenter_Factory implements Factory<AboutDaoPresenter> {
  private final MembersInjector<AboutDaoPresenter> aboutDaoPresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public AboutDaoPresenter_Factory(
      MembersInjector<AboutDaoPresenter> aboutDaoPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    // Asserts only check when enabled; otherwise a null argument fails later, inside get.
    assert aboutDaoPresenterMembersInjector != null;
    this.aboutDaoPresenterMembersInjector = aboutDaoPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AboutDaoPresenter get() {  
    // The constructor runs first because it takes the data manager; members injection needs the
    // finished object, and MembersInjectors.injectMembers hands that same object back.
    return MembersInjectors.injectMembers(
        aboutDaoPresenterMembersInjector,
        new AboutDaoPresenter(dataManagerProvider.get()));
  }

  public static Factory<AboutDaoPresenter> create(
      MembersInjector<AboutDaoPresenter> aboutDaoPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    return new AboutDaoPresenter_Factory(aboutDaoPresenterMembersInjector, dataManagerProvider);
  }
}
