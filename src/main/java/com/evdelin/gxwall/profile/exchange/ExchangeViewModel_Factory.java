/*
 * Supplies ExchangeViewModel objects to Dagger. get() pulls a ResourcesRepository from the stored
 * provider on each call and hands it to the view model constructor through newInstance().
 */
package com.evdelin.gxwall.profile.exchange;

import com.evdelin.gxwall.core.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeViewModel_Factory implements Factory<ExchangeViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  public ExchangeViewModel_Factory(Provider<ResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExchangeViewModel get() {
    // No caching happens here; the provider decides whether repeated calls share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static ExchangeViewModel_Factory create(Provider<ResourcesRepository> repositoryProvider) {
    return new ExchangeViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly when a ResourcesRepository is already available, bypassing the
   * provider.
   */
  public static ExchangeViewModel newInstance(ResourcesRepository repository) {
    return new ExchangeViewModel(repository);
  }
}
