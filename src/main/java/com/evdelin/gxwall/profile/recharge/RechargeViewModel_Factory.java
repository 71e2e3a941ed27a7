/*
 * Builds RechargeViewModel for Dagger from three providers: a ResourcesRepository, a
 * CommonRepository and a Context. get() resolves all three on every call and forwards them to
 * newInstance. The static create method wraps providers in a new factory. newInstance constructs
 * the view model directly from resolved values.
 */
package com.evdelin.gxwall.profile.recharge;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeViewModel_Factory implements Factory<RechargeViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RechargeViewModel_Factory(Provider<ResourcesRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RechargeViewModel get() {
    // The providers are read in constructor order: the resource repository, then the common
    // repository, then the context. A new provider must be added in the same place here, in create
    // and in newInstance.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static RechargeViewModel_Factory create(Provider<ResourcesRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new RechargeViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  public static RechargeViewModel newInstance(ResourcesRepository repository,
      CommonRepository commonRepository, Context context) {
    return new RechargeViewModel(repository, commonRepository, context);
  }
}
