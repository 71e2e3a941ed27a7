/*
 * Builds SupplyOrderViewModel from two providers, one for SupplyRepository and one for
 * OrderSupplyRepository. create() or the constructor stores them, and get() resolves both and
 * passes them to newInstance, which calls the view model constructor in the same order.
 */
package com.evdelin.gxwall.pay.supply;

import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyOrderViewModel_Factory implements Factory<SupplyOrderViewModel> {
  private final Provider<SupplyRepository> supplyRepositoryProvider;

  /**
   * Feeds the view model's second argument, named orderRepository, which is of type
   * OrderSupplyRepository.
   */
  private final Provider<OrderSupplyRepository> orderRepositoryProvider;

  public SupplyOrderViewModel_Factory(Provider<SupplyRepository> supplyRepositoryProvider,
      Provider<OrderSupplyRepository> orderRepositoryProvider) {
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public SupplyOrderViewModel get() {
    // Both providers are queried on every call, the supply repository first, and a fresh view
    // model is returned each time.
    return newInstance(supplyRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static SupplyOrderViewModel_Factory create(
      Provider<SupplyRepository> supplyRepositoryProvider,
      Provider<OrderSupplyRepository> orderRepositoryProvider) {
    return new SupplyOrderViewModel_Factory(supplyRepositoryProvider, orderRepositoryProvider);
  }

  public static SupplyOrderViewModel newInstance(SupplyRepository supplyRepository,
      OrderSupplyRepository orderRepository) {
    return new SupplyOrderViewModel(supplyRepository, orderRepository);
  }
}
