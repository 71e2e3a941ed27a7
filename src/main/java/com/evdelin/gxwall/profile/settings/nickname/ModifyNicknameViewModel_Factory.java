/*
 * Builds ModifyNicknameViewModel instances for Dagger from a MemberRepository provider. Each get()
 * asks the provider for a repository and passes it to newInstance, which calls the view model's
 * constructor, so every call yields a new view model.
 */
package com.evdelin.gxwall.profile.settings.nickname;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyNicknameViewModel_Factory implements Factory<ModifyNicknameViewModel> {
  /**
   * Kept unresolved until get(), so building the factory itself never touches the repository.
   */
  private final Provider<MemberRepository> repositoryProvider;

  public ModifyNicknameViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyNicknameViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ModifyNicknameViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider) {
    // Only wraps the provider in a new factory and does not call it.
    return new ModifyNicknameViewModel_Factory(repositoryProvider);
  }

  public static ModifyNicknameViewModel newInstance(MemberRepository repository) {
    return new ModifyNicknameViewModel(repository);
  }
}
