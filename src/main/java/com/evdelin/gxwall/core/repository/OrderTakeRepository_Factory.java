/*
 * Supplies OrderTakeRepository objects to Dagger: each get() fetches an OrderTakeApi from the
 * provider and constructs a fresh repository around it.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.OrderTakeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderTakeRepository_Factory implements Factory<OrderTakeRepository> {
  private final Provider<OrderTakeApi> apiProvider;

  public OrderTakeRepository_Factory(Provider<OrderTakeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderTakeRepository get() {
    return newInstance(apiProvider.get());
  }

  public static OrderTakeRepository_Factory create(Provider<OrderTakeApi> apiProvider) {
    // Static builder that wraps the given provider; it holds the provider and does not call it.
    return new OrderTakeRepository_Factory(apiProvider);
  }

  public static OrderTakeRepository newInstance(OrderTakeApi api) {
    return new OrderTakeRepository(api);
  }
}
