/*
 * Builds DemandViewModel objects for Dagger. get() asks the stored provider for a
 * RequirementRepository and passes it to the view model constructor, so each call returns a new
 * view model.
 */
package com.evdelin.gxwall.demand;

import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemandViewModel_Factory implements Factory<DemandViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  public DemandViewModel_Factory(Provider<RequirementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DemandViewModel get() {
    // The repository is requested per call, so the view model gets whatever instance the provider
    // returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static DemandViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider) {
    return new DemandViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct constructor path that get() reuses.
   */
  public static DemandViewModel newInstance(RequirementRepository repository) {
    return new DemandViewModel(repository);
  }
}
