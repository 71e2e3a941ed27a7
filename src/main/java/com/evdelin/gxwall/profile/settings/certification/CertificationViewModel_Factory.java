/*
 * Produces CertificationViewModel for Dagger. The factory holds a MemberRepository provider, and
 * get resolves it and calls newInstance, the one place the constructor is invoked.
 */
package com.evdelin.gxwall.profile.settings.certification;

import com.evdelin.gxwall.core.repository.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificationViewModel_Factory implements Factory<CertificationViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public CertificationViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  /**
   * Each call makes a fresh view model; the repository's lifetime is set by whatever scope backs
   * the provider.
   */
  @Override
  public CertificationViewModel get() {
    return newInstance(memberRepositoryProvider.get());
  }

  public static CertificationViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new CertificationViewModel_Factory(memberRepositoryProvider);
  }

  public static CertificationViewModel newInstance(MemberRepository memberRepository) {
    return new CertificationViewModel(memberRepository);
  }
}
