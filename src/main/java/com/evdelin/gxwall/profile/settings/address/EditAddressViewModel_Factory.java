/*
 * Builds EditAddressViewModel for Dagger from one MemberRepository provider. create stores the
 * provider, and get resolves it and hands the repository to newInstance.
 */
package com.evdelin.gxwall.profile.settings.address;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAddressViewModel_Factory implements Factory<EditAddressViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public EditAddressViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  /**
   * Resolves the provider on every call and returns a new view model. newInstance can also be
   * called directly with a repository, bypassing the provider.
   */
  @Override
  public EditAddressViewModel get() {
    return newInstance(memberRepositoryProvider.get());
  }

  public static EditAddressViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new EditAddressViewModel_Factory(memberRepositoryProvider);
  }

  public static EditAddressViewModel newInstance(MemberRepository memberRepository) {
    return new EditAddressViewModel(memberRepository);
  }
}
