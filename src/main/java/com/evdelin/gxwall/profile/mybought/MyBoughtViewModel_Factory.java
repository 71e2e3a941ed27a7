/*
 * Builds MyBoughtViewModel objects for Dagger from three providers: an OrderSupplyRepository, a
 * SupplyRepository and a Context. Each get call takes one value from every provider and hands
 * them, in that order, to newInstance, which calls the MyBoughtViewModel constructor.
 */
package com.evdelin.gxwall.profile.mybought;

import android.content.Context;

import com.evdelin.gxwall.core.repository.OrderSupplyRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBoughtViewModel_Factory implements Factory<MyBoughtViewModel> {
  private final Provider<OrderSupplyRepository> repositoryProvider;

  private final Provider<SupplyRepository> supplyRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MyBoughtViewModel_Factory(Provider<OrderSupplyRepository> repositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyBoughtViewModel get() {
    // Every provider is read anew on each call, so instance sharing is decided by each provider's
    // scope. The argument order must match newInstance: order repository, supply repository, then
    // context.
    return newInstance(repositoryProvider.get(), supplyRepositoryProvider.get(), contextProvider.get());
  }

  public static MyBoughtViewModel_Factory create(
      Provider<OrderSupplyRepository> repositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    return new MyBoughtViewModel_Factory(repositoryProvider, supplyRepositoryProvider, contextProvider);
  }

  /**
   * Static path that takes ready values instead of providers. The arguments are passed straight
   * through in the constructor's order.
   */
  public static MyBoughtViewModel newInstance(OrderSupplyRepository repository,
      SupplyRepository supplyRepository, Context context) {
    return new MyBoughtViewModel(repository, supplyRepository, context);
  }
}
