/*
 * Supplies AboutViewModel objects to Dagger. get() asks the held provider for an OtherRepository
 * on each call and passes it to the constructor through newInstance().
 */
package com.evdelin.gxwall.profile.about;

import com.evdelin.gxwall.core.repository.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<OtherRepository> repositoryProvider;

  public AboutViewModel_Factory(Provider<OtherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // Runs once per requested view model, so the repository instance depends on the provider's own
    // scoping.
    return newInstance(repositoryProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<OtherRepository> repositoryProvider) {
    return new AboutViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the view model from a repository they already hold, skipping the provider.
   */
  public static AboutViewModel newInstance(OtherRepository repository) {
    return new AboutViewModel(repository);
  }
}
