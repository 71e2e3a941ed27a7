/*
 * Builds DemandDetailViewModel instances for Dagger. Each of the five stored providers supplies
 * one constructor argument: a requirement repository, an order-take repository, a common
 * repository, an "other" repository and an Android Context. The providers are fixed when the
 * factory is built, and the factory keeps no other state, so get() can be called any number of
 * times. Each call constructs a new view model, while whether the repositories and Context are
 * shared across calls is decided by the providers.
 */
package com.evdelin.gxwall.demand.detail;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.OrderTakeRepository;
import com.evdelin.gxwall.core.repository.OtherRepository;
import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemandDetailViewModel_Factory implements Factory<DemandDetailViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  private final Provider<OrderTakeRepository> orderTakeRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<OtherRepository> otherRepositoryProvider;

  private final Provider<Context> contextProvider;

  public DemandDetailViewModel_Factory(Provider<RequirementRepository> repositoryProvider,
      Provider<OrderTakeRepository> orderTakeRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderTakeRepositoryProvider = orderTakeRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.otherRepositoryProvider = otherRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DemandDetailViewModel get() {
    // Every call invokes get() on all five providers in parameter order, so an exception from any
    // provider escapes here before the view model exists.
    return newInstance(repositoryProvider.get(), orderTakeRepositoryProvider.get(), commonRepositoryProvider.get(), otherRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until get() is
   * called.
   */
  public static DemandDetailViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider,
      Provider<OrderTakeRepository> orderTakeRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OtherRepository> otherRepositoryProvider, Provider<Context> contextProvider) {
    return new DemandDetailViewModel_Factory(repositoryProvider, orderTakeRepositoryProvider, commonRepositoryProvider, otherRepositoryProvider, contextProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor directly. get() delegates here
   * so the argument order is kept in one place.
   */
  public static DemandDetailViewModel newInstance(RequirementRepository repository,
      OrderTakeRepository orderTakeRepository, CommonRepository commonRepository,
      OtherRepository otherRepository, Context context) {
    return new DemandDetailViewModel(repository, orderTakeRepository, commonRepository, otherRepository, context);
  }
}
