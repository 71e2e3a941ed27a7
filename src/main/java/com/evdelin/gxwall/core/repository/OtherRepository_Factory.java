/*
 * Builds OtherRepository instances for Dagger: get() takes an OtherApi from its provider and hands
 * it to the repository constructor, producing a new object per call.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.OtherApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherRepository_Factory implements Factory<OtherRepository> {
  private final Provider<OtherApi> apiProvider;

  public OtherRepository_Factory(Provider<OtherApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OtherRepository get() {
    return newInstance(apiProvider.get());
  }

  public static OtherRepository_Factory create(Provider<OtherApi> apiProvider) {
    return new OtherRepository_Factory(apiProvider);
  }

  /**
   * Direct construction path that get() also uses.
   */
  public static OtherRepository newInstance(OtherApi api) {
    return new OtherRepository(api);
  }
}
