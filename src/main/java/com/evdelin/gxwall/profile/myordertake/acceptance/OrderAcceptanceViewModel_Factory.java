/*
 * Builds OrderAcceptanceViewModel objects for Dagger. The factory keeps a provider of
 * OrderRepository, and each get call takes a repository from it and hands it to newInstance.
 * newInstance calls the OrderAcceptanceViewModel constructor.
 */
package com.evdelin.gxwall.profile.myordertake.acceptance;

import com.evdelin.gxwall.core.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderAcceptanceViewModel_Factory implements Factory<OrderAcceptanceViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderAcceptanceViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderAcceptanceViewModel get() {
    // The provider is read each time a view model is built. Whether instances share one
    // OrderRepository follows from that provider's scope, not from this factory.
    return newInstance(orderRepositoryProvider.get());
  }

  public static OrderAcceptanceViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderAcceptanceViewModel_Factory(orderRepositoryProvider);
  }

  public static OrderAcceptanceViewModel newInstance(OrderRepository orderRepository) {
    return new OrderAcceptanceViewModel(orderRepository);
  }
}
