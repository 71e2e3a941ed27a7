/*
 * Builds HelpViewModel objects for Dagger. The factory keeps a provider of OtherRepository, and
 * each get call takes a repository from it and passes it to newInstance. newInstance calls the
 * HelpViewModel constructor directly.
 */
package com.evdelin.gxwall.profile.help;

import com.evdelin.gxwall.core.repository.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<OtherRepository> repositoryProvider;

  public HelpViewModel_Factory(Provider<OtherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpViewModel get() {
    // The provider is read again on every call. Whether two view models share one repository
    // depends on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<OtherRepository> repositoryProvider) {
    return new HelpViewModel_Factory(repositoryProvider);
  }

  public static HelpViewModel newInstance(OtherRepository repository) {
    return new HelpViewModel(repository);
  }
}
