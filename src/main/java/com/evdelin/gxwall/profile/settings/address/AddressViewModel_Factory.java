/*
 * Builds AddressViewModel instances for Dagger. create wraps the two repository providers, and get
 * pulls one repository from each and passes them to newInstance, which calls the constructor in
 * the same argument order.
 */
package com.evdelin.gxwall.profile.settings.address;

import com.evdelin.gxwall.core.repository.MemberRepository;
import com.evdelin.gxwall.core.repository.OrderSupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModel_Factory implements Factory<AddressViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<OrderSupplyRepository> orderSupplyRepositoryProvider;

  public AddressViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<OrderSupplyRepository> orderSupplyRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.orderSupplyRepositoryProvider = orderSupplyRepositoryProvider;
  }

  /**
   * Queries both providers on every call, member repository first, and builds a new view model
   * each time. Whether the repositories are shared depends on the scopes behind the providers.
   */
  @Override
  public AddressViewModel get() {
    return newInstance(memberRepositoryProvider.get(), orderSupplyRepositoryProvider.get());
  }

  public static AddressViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<OrderSupplyRepository> orderSupplyRepositoryProvider) {
    return new AddressViewModel_Factory(memberRepositoryProvider, orderSupplyRepositoryProvider);
  }

  /**
   * This can be called directly with ready repositories, without going through any provider.
   */
  public static AddressViewModel newInstance(MemberRepository memberRepository,
      OrderSupplyRepository orderSupplyRepository) {
    return new AddressViewModel(memberRepository, orderSupplyRepository);
  }
}
