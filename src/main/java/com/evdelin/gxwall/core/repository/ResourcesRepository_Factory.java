/*
 * Creates ResourcesRepository instances for Dagger by pulling a ResourcesApi from the provider on
 * each get() and constructing a new repository with it.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.ResourcesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesRepository_Factory implements Factory<ResourcesRepository> {
  private final Provider<ResourcesApi> apiProvider;

  public ResourcesRepository_Factory(Provider<ResourcesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ResourcesRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ResourcesRepository_Factory create(Provider<ResourcesApi> apiProvider) {
    return new ResourcesRepository_Factory(apiProvider);
  }

  /**
   * Static path for callers that already have a ResourcesApi; get() delegates here.
   */
  public static ResourcesRepository newInstance(ResourcesApi api) {
    return new ResourcesRepository(api);
  }
}
