/*
 * Produces ExpressViewModel from a single OrderRepository provider. get() resolves the provider
 * and forwards the result to newInstance, which calls the constructor.
 */
package com.evdelin.gxwall.profile.myrequirement.express;

import com.evdelin.gxwall.core.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressViewModel_Factory implements Factory<ExpressViewModel> {
  private final Provider<OrderRepository> repositoryProvider;

  public ExpressViewModel_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExpressViewModel get() {
    // Resolves the repository on each call, so each view model receives whatever the provider
    // yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static ExpressViewModel_Factory create(Provider<OrderRepository> repositoryProvider) {
    return new ExpressViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model directly.
   */
  public static ExpressViewModel newInstance(OrderRepository repository) {
    return new ExpressViewModel(repository);
  }
}
