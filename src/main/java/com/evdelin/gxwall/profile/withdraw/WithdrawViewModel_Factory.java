/*
 * Builds WithdrawViewModel instances for Dagger. The factory stores one Provider for the resources
 * repository and one for the Context, and resolves neither until get() is called. Each get() then
 * passes the resolved values to newInstance, which only calls the constructor.
 */
package com.evdelin.gxwall.profile.withdraw;

import android.content.Context;

import com.evdelin.gxwall.core.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public WithdrawViewModel_Factory(Provider<ResourcesRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WithdrawViewModel get() {
    // The repository is resolved before the context, matching the constructor's parameter order;
    // an exception from either provider propagates and no view model is built.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static WithdrawViewModel_Factory create(
      Provider<ResourcesRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new WithdrawViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static WithdrawViewModel newInstance(ResourcesRepository repository, Context context) {
    return new WithdrawViewModel(repository, context);
  }
}
