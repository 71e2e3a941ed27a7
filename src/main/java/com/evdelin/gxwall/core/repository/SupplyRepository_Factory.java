/*
 * Supplies SupplyRepository objects to Dagger: get() fetches a SupplyApi from its provider and
 * builds a fresh repository around it on every call.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.SupplyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyRepository_Factory implements Factory<SupplyRepository> {
  private final Provider<SupplyApi> apiProvider;

  public SupplyRepository_Factory(Provider<SupplyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SupplyRepository get() {
    // The API is resolved at call time, not at construction.
    return newInstance(apiProvider.get());
  }

  public static SupplyRepository_Factory create(Provider<SupplyApi> apiProvider) {
    return new SupplyRepository_Factory(apiProvider);
  }

  public static SupplyRepository newInstance(SupplyApi api) {
    return new SupplyRepository(api);
  }
}
