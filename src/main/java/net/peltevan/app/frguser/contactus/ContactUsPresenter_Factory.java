/*
 * Builds ContactUsPresenter objects for the injection graph: get makes a presenter from a
 * MyDataManager supplied by its provider and then applies the members injector to it. No instance
 * is kept, so each get call yields a separate presenter.
 */
package net.peltevan.app.frguser.contactus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ContactUsPresenter_Factory implements Factory<ContactUsPresenter> {
  private final MembersInjector<ContactUsPresenter> contactUsPresenterMembersInjector;

  private final Provider<MyDataManager> dataManagerProvider;

  public ContactUsPresenter_Factory(
      MembersInjector<ContactUsPresenter> contactUsPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    // These asserts only check when assertions are enabled; a null provider otherwise fails on the
    // first get.
    assert contactUsPresenterMembersInjector != null;
    this.contactUsPresenterMembersInjector = contactUsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ContactUsPresenter get() {  
    // The presenter must be built before members injection because only a finished object can be
    // injected, and injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(
        contactUsPresenterMembersInjector, new ContactUsPresenter(dataManagerProvider.get()));
  }

  public static Factory<ContactUsPresenter> create(
      MembersInjector<ContactUsPresenter> contactUsPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {  
    return new ContactUsPresenter_Factory(contactUsPresenterMembersInjector, dataManagerProvider);
  }
}
