/*
 * Creates ShakeNumberViewModel objects for Dagger from a MemberRepository provider. get() resolves
 * a repository from the provider and passes it through newInstance to the constructor, yielding a
 * new view model per call.
 */
package com.evdelin.gxwall.profile.shakenumber;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShakeNumberViewModel_Factory implements Factory<ShakeNumberViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public ShakeNumberViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShakeNumberViewModel get() {
    // No caching here: two get() calls give two distinct view models.
    return newInstance(repositoryProvider.get());
  }

  public static ShakeNumberViewModel_Factory create(Provider<MemberRepository> repositoryProvider) {
    return new ShakeNumberViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so callers with a repository in hand can build the view model without going through a
   * provider.
   */
  public static ShakeNumberViewModel newInstance(MemberRepository repository) {
    return new ShakeNumberViewModel(repository);
  }
}
