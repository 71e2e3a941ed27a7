/*
 * Builds RealNameAuthViewModel for Dagger from a MemberRepository provider and a Context provider.
 * get resolves both and passes them to newInstance, repository first, and newInstance calls the
 * constructor.
 */
package com.evdelin.gxwall.profile.settings.certification;

import android.content.Context;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealNameAuthViewModel_Factory implements Factory<RealNameAuthViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public RealNameAuthViewModel_Factory(Provider<MemberRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are queried on every call, so each result is a new view model built with
   * whatever repository and Context the graph supplies at that moment.
   */
  @Override
  public RealNameAuthViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static RealNameAuthViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new RealNameAuthViewModel_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Argument order matches the constructor: repository, then Context.
   */
  public static RealNameAuthViewModel newInstance(MemberRepository repository, Context context) {
    return new RealNameAuthViewModel(repository, context);
  }
}
