/*
 * Builds AddSupplyScreenViewModel instances for Dagger from providers of a SupplyRepository, a
 * CommonRepository and a Context. Construction only stores the providers. get() resolves all three
 * on each call and forwards them to newInstance, which invokes the view model constructor
 * directly, so nothing is cached between calls.
 */
package com.evdelin.gxwall.publish.supply;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSupplyScreenViewModel_Factory implements Factory<AddSupplyScreenViewModel> {
  private final Provider<SupplyRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AddSupplyScreenViewModel_Factory(Provider<SupplyRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddSupplyScreenViewModel get() {
    return newInstance(repositoryProvider.get(), commonRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that returns a new factory instead of a shared one. It does not touch the
   * providers, so dependencies are resolved only when get() runs.
   */
  public static AddSupplyScreenViewModel_Factory create(
      Provider<SupplyRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new AddSupplyScreenViewModel_Factory(repositoryProvider, commonRepositoryProvider, contextProvider);
  }

  public static AddSupplyScreenViewModel newInstance(SupplyRepository repository,
      CommonRepository commonRepository, Context context) {
    return new AddSupplyScreenViewModel(repository, commonRepository, context);
  }
}
