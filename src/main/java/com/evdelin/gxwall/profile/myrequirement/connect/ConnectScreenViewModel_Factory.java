/*
 * Builds ConnectScreenViewModel objects for the Dagger graph. It keeps one Provider for each
 * constructor dependency, and get() resolves all three of them on every call. The static create
 * wraps the given providers in a new factory. newInstance skips providers and calls the
 * constructor with objects that are already built, so get() and outside callers share one
 * construction path.
 */
package com.evdelin.gxwall.profile.myrequirement.connect;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectScreenViewModel_Factory implements Factory<ConnectScreenViewModel> {
  private final Provider<OrderRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ConnectScreenViewModel_Factory(Provider<OrderRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectScreenViewModel get() {
    // Every call asks each provider again, so whether instances are shared depends on how those
    // providers are scoped. The argument order must match the constructor: orders, common,
    // context.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static ConnectScreenViewModel_Factory create(
      Provider<OrderRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new ConnectScreenViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the view model without
   * going through any Provider.
   */
  public static ConnectScreenViewModel newInstance(OrderRepository repository,
      CommonRepository commonRepository, Context context) {
    return new ConnectScreenViewModel(repository, commonRepository, context);
  }
}
