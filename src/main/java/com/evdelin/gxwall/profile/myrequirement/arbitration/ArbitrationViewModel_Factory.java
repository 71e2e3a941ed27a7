/*
 * Builds ArbitrationViewModel instances for Dagger from providers of an order repository, a common
 * repository and an Android Context. Each get() asks every provider once and passes the results to
 * newInstance, which calls the constructor in the same argument order.
 */
package com.evdelin.gxwall.profile.myrequirement.arbitration;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArbitrationViewModel_Factory implements Factory<ArbitrationViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ArbitrationViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArbitrationViewModel get() {
    // Dependencies are resolved anew on each call rather than when the factory is built, so each
    // provider's scoping decides whether view models share instances.
    return newInstance(orderRepositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static wrapper over the constructor, taking the same three providers in the same order.
   */
  public static ArbitrationViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new ArbitrationViewModel_Factory(orderRepositoryProvider, commonRepositoryProvider, contextProvider);
  }

  /**
   * Creates the view model straight from resolved dependencies, bypassing the providers.
   */
  public static ArbitrationViewModel newInstance(OrderRepository orderRepository,
      CommonRepository commonRepository, Context context) {
    return new ArbitrationViewModel(orderRepository, commonRepository, context);
  }
}
