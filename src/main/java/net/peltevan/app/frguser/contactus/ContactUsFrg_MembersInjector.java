/*
 * Sets the presenter field of a ContactUsFrg, taking one presenter from the provider for each
 * injectMembers or injectPresenter call.
 */
package net.peltevan.app.frguser.contactus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFrg_MembersInjector implements MembersInjector<ContactUsFrg> {
  private final Provider<ContactUsPresenter> presenterProvider;

  public ContactUsFrg_MembersInjector(Provider<ContactUsPresenter> presenterProvider) {  
    // With assertions off, a null provider is stored and only fails, with a NullPointerException,
    // when a presenter is first requested.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactUsFrg> create(Provider<ContactUsPresenter> presenterProvider) {  
      return new ContactUsFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactUsFrg instance) {  
    // The null check comes before the provider call, so no presenter is requested for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ContactUsFrg instance, Provider<ContactUsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
