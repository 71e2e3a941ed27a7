/*
 * Assembles MySoldViewModel for dependency injection from three providers: an order-supply
 * repository, a supply repository and a Context. get() resolves each provider in turn and hands
 * the results to newInstance, the one place that calls the constructor. create only builds a
 * factory around providers it is given.
 */
package com.evdelin.gxwall.profile.mysold;

import android.content.Context;

import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySoldViewModel_Factory implements Factory<MySoldViewModel> {
  private final Provider<OrderSupplyRepository> repositoryProvider;

  private final Provider<SupplyRepository> supplyRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MySoldViewModel_Factory(Provider<OrderSupplyRepository> repositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MySoldViewModel get() {
    // All three providers are asked again on every call, so repeated calls may or may not share
    // dependencies, depending on their scopes.
    return newInstance(repositoryProvider.get(), supplyRepositoryProvider.get(), contextProvider.get());
  }

  public static MySoldViewModel_Factory create(Provider<OrderSupplyRepository> repositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    return new MySoldViewModel_Factory(repositoryProvider, supplyRepositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the constructor: the order-supply repository first, the supply
   * repository second and the context last.
   */
  public static MySoldViewModel newInstance(OrderSupplyRepository repository,
      SupplyRepository supplyRepository, Context context) {
    return new MySoldViewModel(repository, supplyRepository, context);
  }
}
