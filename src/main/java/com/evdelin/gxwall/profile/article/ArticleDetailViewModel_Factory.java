/*
 * Supplies ArticleDetailViewModel objects to Dagger. Each get() fetches an OtherRepository from
 * the stored provider and builds a new view model through newInstance().
 */
package com.evdelin.gxwall.profile.article;

import com.evdelin.gxwall.core.repository.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleDetailViewModel_Factory implements Factory<ArticleDetailViewModel> {
  private final Provider<OtherRepository> repositoryProvider;

  public ArticleDetailViewModel_Factory(Provider<OtherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleDetailViewModel get() {
    // Asks the provider on every call rather than caching, so whether two view models share a
    // repository rests with that provider.
    return newInstance(repositoryProvider.get());
  }

  public static ArticleDetailViewModel_Factory create(
      Provider<OtherRepository> repositoryProvider) {
    return new ArticleDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold an OtherRepository.
   */
  public static ArticleDetailViewModel newInstance(OtherRepository repository) {
    return new ArticleDetailViewModel(repository);
  }
}
