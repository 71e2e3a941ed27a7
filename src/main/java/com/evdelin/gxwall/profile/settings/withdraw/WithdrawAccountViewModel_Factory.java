/*
 * Creates WithdrawAccountViewModel objects for Dagger from two providers, one for MemberRepository
 * and one for Context. Each get() asks both providers for a value, repository first, and passes
 * them to newInstance. newInstance calls the view model's constructor with them in the same order,
 * so every call produces a fresh view model.
 */
package com.evdelin.gxwall.profile.settings.withdraw;

import android.content.Context;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawAccountViewModel_Factory implements Factory<WithdrawAccountViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  /**
   * Source of the Context handed to the view model; it is resolved again on every get(), not
   * cached here.
   */
  private final Provider<Context> contextProvider;

  public WithdrawAccountViewModel_Factory(Provider<MemberRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WithdrawAccountViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static WithdrawAccountViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider, Provider<Context> contextProvider) {
    // Argument order matches the constructor, repository then context; swapping the providers
    // would not compile since their types differ.
    return new WithdrawAccountViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static WithdrawAccountViewModel newInstance(MemberRepository repository,
      Context context) {
    return new WithdrawAccountViewModel(repository, context);
  }
}
