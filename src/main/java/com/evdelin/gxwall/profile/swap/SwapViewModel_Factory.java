/*
 * Builds SwapViewModel objects for Dagger from a ResourcesRepository provider, not the
 * MemberRepository used elsewhere in profile. Each get() obtains a repository and passes it via
 * newInstance to the constructor, so each call returns a new view model.
 */
package com.evdelin.gxwall.profile.swap;

import com.evdelin.gxwall.core.repository.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwapViewModel_Factory implements Factory<SwapViewModel> {
  private final Provider<ResourcesRepository> repositoryProvider;

  public SwapViewModel_Factory(Provider<ResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SwapViewModel get() {
    // The provider is queried at call time, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static SwapViewModel_Factory create(Provider<ResourcesRepository> repositoryProvider) {
    return new SwapViewModel_Factory(repositoryProvider);
  }

  public static SwapViewModel newInstance(ResourcesRepository repository) {
    return new SwapViewModel(repository);
  }
}
