/*
 * Builds RefundViewModel objects for Dagger from three providers: an OrderSupplyRepository, a
 * CommonRepository and a Context. Each get call pulls one value from each provider and forwards
 * them to newInstance, which calls the RefundViewModel constructor with the same three arguments.
 */
package com.evdelin.gxwall.profile.mybought.detail;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderSupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundViewModel_Factory implements Factory<RefundViewModel> {
  private final Provider<OrderSupplyRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RefundViewModel_Factory(Provider<OrderSupplyRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RefundViewModel get() {
    // The providers are queried fresh on every call, so sharing between view models follows each
    // provider's scope. The order here must match newInstance: order repository, common
    // repository, then context.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static RefundViewModel_Factory create(Provider<OrderSupplyRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new RefundViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  /**
   * Static path that takes already-resolved values. It builds the view model without going through
   * any provider.
   */
  public static RefundViewModel newInstance(OrderSupplyRepository repository,
      CommonRepository commonRepository, Context context) {
    return new RefundViewModel(repository, commonRepository, context);
  }
}
