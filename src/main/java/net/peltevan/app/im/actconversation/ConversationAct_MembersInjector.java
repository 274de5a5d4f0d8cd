/*
 * Puts a ConversationActPresenter from the provider into ConversationAct's presenter field.
 * injectMembers rejects a null instance with NullPointerException, while injectPresenter skips
 * that check.
 */
package net.peltevan.app.im.actconversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationAct_MembersInjector implements MembersInjector<ConversationAct> {
  private final Provider<ConversationActPresenter> presenterProvider;

  public ConversationAct_MembersInjector(Provider<ConversationActPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationAct> create(
      Provider<ConversationActPresenter> presenterProvider) {
    return new ConversationAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversationAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ConversationAct instance, Provider<ConversationActPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
