/*
 * Creates PromotionViewModel for Dagger from a MemberRepository provider. get() pulls a repository
 * from the provider each time it runs and hands it to newInstance. newInstance can also be called
 * with a repository that is already resolved.
 */
package com.evdelin.gxwall.profile.promotion;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionViewModel_Factory implements Factory<PromotionViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public PromotionViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PromotionViewModel_Factory create(Provider<MemberRepository> repositoryProvider) {
    return new PromotionViewModel_Factory(repositoryProvider);
  }

  public static PromotionViewModel newInstance(MemberRepository repository) {
    return new PromotionViewModel(repository);
  }
}
