/*
 * Dagger factory for ConversationActPresenter. get builds a new presenter around a MyDataManager
 * taken from the provider, then runs the members injector on it. The constructor asserts that both
 * dependencies are non-null, a check that runs only when assertions are enabled.
 */
package net.peltevan.app.im.actconversation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.peltevan.app.data.MyDataManager;

public final class ConversationActPresenter_Factory implements Factory<ConversationActPresenter> {
  private final MembersInjector<ConversationActPresenter> conversationActPresenterMembersInjector;
  private final Provider<MyDataManager> dataManagerProvider;

  public ConversationActPresenter_Factory(
      MembersInjector<ConversationActPresenter> conversationActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    assert conversationActPresenterMembersInjector != null;
    this.conversationActPresenterMembersInjector = conversationActPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConversationActPresenter get() {
    // Constructor injection comes first, and member injection then runs on the object just built.
    return MembersInjectors.injectMembers(
        conversationActPresenterMembersInjector,
        new ConversationActPresenter(dataManagerProvider.get()));
  }

  public static Factory<ConversationActPresenter> create(
      MembersInjector<ConversationActPresenter> conversationActPresenterMembersInjector,
      Provider<MyDataManager> dataManagerProvider) {
    return new ConversationActPresenter_Factory(
        conversationActPresenterMembersInjector, dataManagerProvider);
  }
}
