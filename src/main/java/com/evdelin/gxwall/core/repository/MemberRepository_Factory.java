/*
 * Builds MemberRepository objects for Dagger. get() asks one provider for a MemberApi and the
 * other for a TokenManager, then passes both to the constructor, so every call yields a new
 * repository.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.MemberApi;
import com.evdelin.gxwall.core.data.manager.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberRepository_Factory implements Factory<MemberRepository> {
  private final Provider<MemberApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MemberRepository_Factory(Provider<MemberApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MemberRepository get() {
    // Both providers are queried at each call, API first and token manager second, matching the
    // constructor's parameter order.
    return newInstance(apiProvider.get(), tokenManagerProvider.get());
  }

  public static MemberRepository_Factory create(Provider<MemberApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MemberRepository_Factory(apiProvider, tokenManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a repository without going through
   * providers.
   */
  public static MemberRepository newInstance(MemberApi api, TokenManager tokenManager) {
    return new MemberRepository(api, tokenManager);
  }
}
