/*
 * Creates MyRequirementDetailViewModel for dependency injection from two providers, one for
 * RequirementRepository and one for OrderTakeRepository. get() pulls a fresh value from each
 * provider and passes both to newInstance. newInstance is the single place that calls the
 * constructor, and create only wraps the providers.
 */
package com.evdelin.gxwall.profile.myrequirement.detail;

import com.evdelin.gxwall.core.repository.OrderTakeRepository;
import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRequirementDetailViewModel_Factory implements Factory<MyRequirementDetailViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  private final Provider<OrderTakeRepository> orderTakeRepositoryProvider;

  public MyRequirementDetailViewModel_Factory(Provider<RequirementRepository> repositoryProvider,
      Provider<OrderTakeRepository> orderTakeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderTakeRepositoryProvider = orderTakeRepositoryProvider;
  }

  @Override
  public MyRequirementDetailViewModel get() {
    // Providers are consulted on each call, so sharing of the repositories is decided by their
    // bindings and not here.
    return newInstance(repositoryProvider.get(), orderTakeRepositoryProvider.get());
  }

  public static MyRequirementDetailViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider,
      Provider<OrderTakeRepository> orderTakeRepositoryProvider) {
    return new MyRequirementDetailViewModel_Factory(repositoryProvider, orderTakeRepositoryProvider);
  }

  /**
   * Parameter order mirrors the constructor, with the requirement repository first and the
   * order-take repository second.
   */
  public static MyRequirementDetailViewModel newInstance(RequirementRepository repository,
      OrderTakeRepository orderTakeRepository) {
    return new MyRequirementDetailViewModel(repository, orderTakeRepository);
  }
}
