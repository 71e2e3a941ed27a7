/*
 * Builds LocationViewModel instances for injection. get() fetches a LocationManager from the
 * provider and passes it to newInstance, which calls the constructor directly. Nothing is cached,
 * so each get() yields a new view model.
 */
package com.evdelin.gxwall.core.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationManager> locationManagerProvider;

  public LocationViewModel_Factory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationViewModel get() {
    return newInstance(locationManagerProvider.get());
  }

  public static LocationViewModel_Factory create(
      Provider<LocationManager> locationManagerProvider) {
    return new LocationViewModel_Factory(locationManagerProvider);
  }

  /**
   * Lets callers that hold a LocationManager build the view model without a provider. There is no
   * null check here, unlike the NetworkModule factories, because a constructor cannot return null.
   */
  public static LocationViewModel newInstance(LocationManager locationManager) {
    return new LocationViewModel(locationManager);
  }
}
