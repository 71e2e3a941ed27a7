/*
 * Builds SupplyDetailViewModel instances for the Dagger graph from five dependencies: the supply,
 * common, order-supply and other repositories plus an Android Context. The constructor keeps one
 * Provider per dependency. get() resolves each provider at call time and hands the results to the
 * static newInstance, which calls the view model's constructor. Whether a provider returns a
 * shared or a fresh object depends on how that binding is scoped, so this class holds no
 * dependency instances itself.
 */
package com.evdelin.gxwall.supply.detail;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.OtherRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyDetailViewModel_Factory implements Factory<SupplyDetailViewModel> {
  private final Provider<SupplyRepository> supplyRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<OrderSupplyRepository> orderRepositoryProvider;

  private final Provider<OtherRepository> otherRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SupplyDetailViewModel_Factory(Provider<SupplyRepository> supplyRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OrderSupplyRepository> orderRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider, Provider<Context> contextProvider) {
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.otherRepositoryProvider = otherRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupplyDetailViewModel get() {
    // Each call reads all five providers in constructor parameter order and returns a new view
    // model; nothing is cached between calls.
    return newInstance(supplyRepositoryProvider.get(), commonRepositoryProvider.get(), orderRepositoryProvider.get(), otherRepositoryProvider.get(), contextProvider.get());
  }

  public static SupplyDetailViewModel_Factory create(
      Provider<SupplyRepository> supplyRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OrderSupplyRepository> orderRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider, Provider<Context> contextProvider) {
    return new SupplyDetailViewModel_Factory(supplyRepositoryProvider, commonRepositoryProvider, orderRepositoryProvider, otherRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers build the view model directly from ready instances and skip the providers; the
   * argument order mirrors SupplyDetailViewModel's constructor.
   */
  public static SupplyDetailViewModel newInstance(SupplyRepository supplyRepository,
      CommonRepository commonRepository, OrderSupplyRepository orderRepository,
      OtherRepository otherRepository, Context context) {
    return new SupplyDetailViewModel(supplyRepository, commonRepository, orderRepository, otherRepository, context);
  }
}
