/*
 * Builds SoldDetailViewModel instances for Dagger from three providers: an order repository, a
 * supply repository and a Context. The factory object keeps the providers and resolves them when
 * get() is called. The static create method wraps providers in a new factory. The static
 * newInstance method builds the view model directly from values already in hand.
 */
package com.evdelin.gxwall.profile.mysold.detail;

import android.content.Context;

import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoldDetailViewModel_Factory implements Factory<SoldDetailViewModel> {
  private final Provider<OrderSupplyRepository> orderRepositoryProvider;

  private final Provider<SupplyRepository> supplyRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SoldDetailViewModel_Factory(Provider<OrderSupplyRepository> orderRepositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoldDetailViewModel get() {
    // Each get() asks every provider again, so whether the repositories and Context are shared or
    // new depends on how those providers are scoped. The arguments must stay in the view model
    // constructor's order.
    return newInstance(orderRepositoryProvider.get(), supplyRepositoryProvider.get(), contextProvider.get());
  }

  public static SoldDetailViewModel_Factory create(
      Provider<OrderSupplyRepository> orderRepositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    return new SoldDetailViewModel_Factory(orderRepositoryProvider, supplyRepositoryProvider, contextProvider);
  }

  public static SoldDetailViewModel newInstance(OrderSupplyRepository orderRepository,
      SupplyRepository supplyRepository, Context context) {
    return new SoldDetailViewModel(orderRepository, supplyRepository, context);
  }
}
