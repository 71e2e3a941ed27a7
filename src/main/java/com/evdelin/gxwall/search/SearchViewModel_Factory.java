/*
 * Builds SearchViewModel instances for Dagger from providers of a RequirementRepository, a
 * SupplyRepository and a Context. The constructor and create() only keep the providers. Each get()
 * resolves all three and passes them, in that order, to newInstance, which calls the view model
 * constructor directly.
 */
package com.evdelin.gxwall.search;

import android.content.Context;

import com.evdelin.gxwall.core.repository.RequirementRepository;
import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<RequirementRepository> requirementRepositoryProvider;

  private final Provider<SupplyRepository> supplyRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SearchViewModel_Factory(Provider<RequirementRepository> requirementRepositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    this.requirementRepositoryProvider = requirementRepositoryProvider;
    this.supplyRepositoryProvider = supplyRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchViewModel get() {
    // The two repository providers have different types, so mixing up their order would fail to
    // compile. Every call builds a new SearchViewModel.
    return newInstance(requirementRepositoryProvider.get(), supplyRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<RequirementRepository> requirementRepositoryProvider,
      Provider<SupplyRepository> supplyRepositoryProvider, Provider<Context> contextProvider) {
    return new SearchViewModel_Factory(requirementRepositoryProvider, supplyRepositoryProvider, contextProvider);
  }

  public static SearchViewModel newInstance(RequirementRepository requirementRepository,
      SupplyRepository supplyRepository, Context context) {
    return new SearchViewModel(requirementRepository, supplyRepository, context);
  }
}
