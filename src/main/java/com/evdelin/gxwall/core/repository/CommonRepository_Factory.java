/*
 * Supplies CommonRepository objects to Dagger: get() takes a CommonApi from the stored provider
 * and passes it to the constructor, so each call builds a new repository.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<CommonApi> apiProvider;

  public CommonRepository_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CommonRepository get() {
    // The provider is asked at each get(), not once when the factory is built.
    return newInstance(apiProvider.get());
  }

  public static CommonRepository_Factory create(Provider<CommonApi> apiProvider) {
    return new CommonRepository_Factory(apiProvider);
  }

  public static CommonRepository newInstance(CommonApi api) {
    return new CommonRepository(api);
  }
}
