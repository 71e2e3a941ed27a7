/*
 * Builds MessageSearchViewModel from a single MessageRepository provider. create() wraps the
 * provider, and get() resolves it and hands the result to newInstance, which calls the
 * constructor.
 */
package com.evdelin.gxwall.message;

import com.evdelin.gxwall.core.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSearchViewModel_Factory implements Factory<MessageSearchViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageSearchViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageSearchViewModel get() {
    // The repository is requested from the provider on every call, and whether that yields the
    // same object each time is up to the provider. A new view model is built every time.
    return newInstance(repositoryProvider.get());
  }

  public static MessageSearchViewModel_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new MessageSearchViewModel_Factory(repositoryProvider);
  }

  public static MessageSearchViewModel newInstance(MessageRepository repository) {
    return new MessageSearchViewModel(repository);
  }
}
