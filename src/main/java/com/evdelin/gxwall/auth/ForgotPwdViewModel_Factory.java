/*
 * Builds ForgotPwdViewModel instances for Dagger: each get() pulls a MemberRepository from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.evdelin.gxwall.auth;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPwdViewModel_Factory implements Factory<ForgotPwdViewModel> {
  /**
   * Kept as a provider rather than a resolved repository, so a repository is requested only when
   * get() runs, once per call.
   */
  private final Provider<MemberRepository> repositoryProvider;

  public ForgotPwdViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPwdViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ForgotPwdViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider) {
    return new ForgotPwdViewModel_Factory(repositoryProvider);
  }

  public static ForgotPwdViewModel newInstance(MemberRepository repository) {
    return new ForgotPwdViewModel(repository);
  }
}
