/*
 * Builds SupplyViewModel instances for the Dagger graph: get() pulls a SupplyRepository from the
 * stored provider on each call and passes it to the static newInstance, so each call yields a new
 * view model.
 */
package com.evdelin.gxwall.supply;

import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyViewModel_Factory implements Factory<SupplyViewModel> {
  private final Provider<SupplyRepository> repositoryProvider;

  public SupplyViewModel_Factory(Provider<SupplyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupplyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SupplyViewModel_Factory create(Provider<SupplyRepository> repositoryProvider) {
    return new SupplyViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model straight from a ready repository, with no provider involved.
   */
  public static SupplyViewModel newInstance(SupplyRepository repository) {
    return new SupplyViewModel(repository);
  }
}
