/*
 * Creates MySupplyViewModel for Dagger from one SupplyRepository provider. get() resolves the
 * provider on each call and passes the repository to newInstance. Callers that already hold a
 * repository can call newInstance directly.
 */
package com.evdelin.gxwall.profile.mysupply;

import com.evdelin.gxwall.core.repository.SupplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySupplyViewModel_Factory implements Factory<MySupplyViewModel> {
  private final Provider<SupplyRepository> repositoryProvider;

  public MySupplyViewModel_Factory(Provider<SupplyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MySupplyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MySupplyViewModel_Factory create(Provider<SupplyRepository> repositoryProvider) {
    return new MySupplyViewModel_Factory(repositoryProvider);
  }

  public static MySupplyViewModel newInstance(SupplyRepository repository) {
    return new MySupplyViewModel(repository);
  }
}
