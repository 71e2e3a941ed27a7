/*
 * Builds PublishViewModel instances for Dagger from one CommonRepository provider. get() resolves
 * the provider on each call and passes the repository to newInstance, which just invokes the
 * constructor.
 */
package com.evdelin.gxwall.publish;

import com.evdelin.gxwall.core.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishViewModel_Factory implements Factory<PublishViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public PublishViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public PublishViewModel get() {
    // The provider is resolved here rather than at factory creation, so the repository is obtained
    // only when a view model is requested.
    return newInstance(commonRepositoryProvider.get());
  }

  public static PublishViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new PublishViewModel_Factory(commonRepositoryProvider);
  }

  public static PublishViewModel newInstance(CommonRepository commonRepository) {
    return new PublishViewModel(commonRepository);
  }
}
