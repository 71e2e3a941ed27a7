/*
 * Builds MyOrderTakeViewModel objects for Dagger. The factory holds a provider of
 * OrderTakeRepository, and each get call takes a repository from it and passes it to newInstance.
 * newInstance calls the MyOrderTakeViewModel constructor.
 */
package com.evdelin.gxwall.profile.myordertake;

import com.evdelin.gxwall.core.repository.OrderTakeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderTakeViewModel_Factory implements Factory<MyOrderTakeViewModel> {
  private final Provider<OrderTakeRepository> repositoryProvider;

  public MyOrderTakeViewModel_Factory(Provider<OrderTakeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyOrderTakeViewModel get() {
    // The provider is consulted on every call rather than once. Whether repository instances are
    // shared depends on its scope.
    return newInstance(repositoryProvider.get());
  }

  public static MyOrderTakeViewModel_Factory create(
      Provider<OrderTakeRepository> repositoryProvider) {
    return new MyOrderTakeViewModel_Factory(repositoryProvider);
  }

  public static MyOrderTakeViewModel newInstance(OrderTakeRepository repository) {
    return new MyOrderTakeViewModel(repository);
  }
}
