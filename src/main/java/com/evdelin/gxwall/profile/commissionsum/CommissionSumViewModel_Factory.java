/*
 * Supplies CommissionSumViewModel objects to Dagger. The factory stores a provider of
 * MemberRepository, and get() resolves it and passes the repository through newInstance() to the
 * view model constructor.
 */
package com.evdelin.gxwall.profile.commissionsum;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommissionSumViewModel_Factory implements Factory<CommissionSumViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public CommissionSumViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommissionSumViewModel get() {
    // Each call resolves the provider again, so every new view model gets whatever repository the
    // provider currently returns.
    return newInstance(repositoryProvider.get());
  }

  public static CommissionSumViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider) {
    return new CommissionSumViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point for building the view model from a repository already in hand.
   */
  public static CommissionSumViewModel newInstance(MemberRepository repository) {
    return new CommissionSumViewModel(repository);
  }
}
