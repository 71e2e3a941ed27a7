/*
 * Builds LoginViewModel instances for Dagger from two providers, one for a MemberRepository and
 * one for an Android Context. get() resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package com.evdelin.gxwall.auth;

import android.content.Context;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(Provider<MemberRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on every call, repository first, so each get() builds a new view
    // model from whatever they return at that moment.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<MemberRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static LoginViewModel newInstance(MemberRepository repository, Context context) {
    return new LoginViewModel(repository, context);
  }
}
