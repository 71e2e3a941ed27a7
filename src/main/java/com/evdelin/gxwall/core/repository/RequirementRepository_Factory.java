/*
 * Gives Dagger RequirementRepository objects: get() asks the stored provider for a RequirementApi
 * and passes it into a newly built repository every time.
 */
package com.evdelin.gxwall.core.repository;

import com.evdelin.gxwall.core.api.RequirementApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequirementRepository_Factory implements Factory<RequirementRepository> {
  private final Provider<RequirementApi> apiProvider;

  public RequirementRepository_Factory(Provider<RequirementApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RequirementRepository get() {
    // Because the API is fetched per call, two get() calls make two separate repositories.
    return newInstance(apiProvider.get());
  }

  public static RequirementRepository_Factory create(Provider<RequirementApi> apiProvider) {
    return new RequirementRepository_Factory(apiProvider);
  }

  public static RequirementRepository newInstance(RequirementApi api) {
    return new RequirementRepository(api);
  }
}
