/*
 * Builds MessageViewModel with a MessageRepository taken from the provider. get() asks the
 * provider on every call, and newInstance lets a caller pass a repository directly.
 */
package com.evdelin.gxwall.message;

import com.evdelin.gxwall.core.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageViewModel get() {
    // Each call creates a new view model. Keeping one per screen is up to whoever holds this
    // factory.
    return newInstance(repositoryProvider.get());
  }

  public static MessageViewModel_Factory create(Provider<MessageRepository> repositoryProvider) {
    return new MessageViewModel_Factory(repositoryProvider);
  }

  public static MessageViewModel newInstance(MessageRepository repository) {
    return new MessageViewModel(repository);
  }
}
