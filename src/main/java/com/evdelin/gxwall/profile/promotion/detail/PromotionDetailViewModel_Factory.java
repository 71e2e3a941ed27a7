/*
 * Creates PromotionDetailViewModel for Dagger from a single MemberRepository provider. Each get()
 * call resolves the provider and passes the repository to newInstance. newInstance builds the view
 * model directly when a repository is already at hand.
 */
package com.evdelin.gxwall.profile.promotion.detail;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionDetailViewModel_Factory implements Factory<PromotionDetailViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public PromotionDetailViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PromotionDetailViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider) {
    return new PromotionDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes the same single MemberRepository argument as PromotionViewModel's factory, but builds
   * the detail view model.
   */
  public static PromotionDetailViewModel newInstance(MemberRepository repository) {
    return new PromotionDetailViewModel(repository);
  }
}
