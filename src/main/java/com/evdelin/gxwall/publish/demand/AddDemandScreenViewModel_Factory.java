/*
 * Builds AddDemandScreenViewModel instances for Dagger from three providers: a
 * RequirementRepository, a CommonRepository and a Context. The constructor and create() only store
 * the providers and resolve nothing. Each get() call pulls a value from every provider and passes
 * them to newInstance, which calls the view model constructor directly.
 */
package com.evdelin.gxwall.publish.demand;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddDemandScreenViewModel_Factory implements Factory<AddDemandScreenViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AddDemandScreenViewModel_Factory(Provider<RequirementRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddDemandScreenViewModel get() {
    // Providers are read on every call, so two get() calls produce two separate view models. The
    // provider order here must match the parameter order of newInstance.
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  public static AddDemandScreenViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new AddDemandScreenViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  public static AddDemandScreenViewModel newInstance(RequirementRepository repository,
      CommonRepository commonRepository, Context context) {
    return new AddDemandScreenViewModel(repository, commonRepository, context);
  }
}
