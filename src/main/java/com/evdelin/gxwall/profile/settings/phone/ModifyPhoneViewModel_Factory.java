/*
 * Creates ModifyPhoneViewModel objects for Dagger from a MemberRepository provider. Each get()
 * pulls a repository from the provider and hands it to newInstance, which runs the view model's
 * constructor, giving a new view model per call.
 */
package com.evdelin.gxwall.profile.settings.phone;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPhoneViewModel_Factory implements Factory<ModifyPhoneViewModel> {
  private final Provider<MemberRepository> repositoryProvider;

  public ModifyPhoneViewModel_Factory(Provider<MemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyPhoneViewModel get() {
    // The repository is fetched on each call, so its lifetime follows the provider's binding
    // rather than this factory.
    return newInstance(repositoryProvider.get());
  }

  public static ModifyPhoneViewModel_Factory create(
      Provider<MemberRepository> repositoryProvider) {
    return new ModifyPhoneViewModel_Factory(repositoryProvider);
  }

  public static ModifyPhoneViewModel newInstance(MemberRepository repository) {
    return new ModifyPhoneViewModel(repository);
  }
}
