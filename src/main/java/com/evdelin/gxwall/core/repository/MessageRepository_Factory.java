/*
 * Gives Dagger MessageRepository instances: get() pulls a MessageApi from its provider and wraps
 * it in a new repository on each call.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.MessageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<MessageApi> apiProvider;

  public MessageRepository_Factory(Provider<MessageApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MessageRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MessageRepository_Factory create(Provider<MessageApi> apiProvider) {
    return new MessageRepository_Factory(apiProvider);
  }

  /**
   * Shared by get() and by callers that already hold a MessageApi.
   */
  public static MessageRepository newInstance(MessageApi api) {
    return new MessageRepository(api);
  }
}
