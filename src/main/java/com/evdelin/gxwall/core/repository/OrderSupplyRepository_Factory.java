/*
 * Creates OrderSupplyRepository objects for Dagger by taking an OrderSupplyApi from the stored
 * provider whenever get() runs and passing it to a new repository.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.OrderSupplyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSupplyRepository_Factory implements Factory<OrderSupplyRepository> {
  private final Provider<OrderSupplyApi> apiProvider;

  public OrderSupplyRepository_Factory(Provider<OrderSupplyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderSupplyRepository get() {
    // The provider is resolved here rather than in the constructor, so no API is requested until a
    // repository is needed.
    return newInstance(apiProvider.get());
  }

  public static OrderSupplyRepository_Factory create(Provider<OrderSupplyApi> apiProvider) {
    return new OrderSupplyRepository_Factory(apiProvider);
  }

  public static OrderSupplyRepository newInstance(OrderSupplyApi api) {
    return new OrderSupplyRepository(api);
  }
}
