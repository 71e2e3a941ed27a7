/*
 * Builds MyRequirementViewModel instances for Dagger. Each get() pulls a RequirementRepository
 * from the stored provider and hands it to newInstance, which calls the view model constructor.
 */
package com.evdelin.gxwall.profile.myrequirement;

import com.evdelin.gxwall.core.repository.RequirementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRequirementViewModel_Factory implements Factory<MyRequirementViewModel> {
  private final Provider<RequirementRepository> repositoryProvider;

  public MyRequirementViewModel_Factory(Provider<RequirementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyRequirementViewModel get() {
    // The repository is fetched at call time, not when the factory is built, so the provider's own
    // scoping decides whether view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static MyRequirementViewModel_Factory create(
      Provider<RequirementRepository> repositoryProvider) {
    return new MyRequirementViewModel_Factory(repositoryProvider);
  }

  public static MyRequirementViewModel newInstance(RequirementRepository repository) {
    return new MyRequirementViewModel(repository);
  }
}
