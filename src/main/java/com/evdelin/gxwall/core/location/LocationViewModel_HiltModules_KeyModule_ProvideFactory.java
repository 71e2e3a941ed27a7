/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance held by
 * InstanceHolder, which the JVM initializes on first access. This is possible because the factory
 * has no state.
 */
package com.evdelin.gxwall.core.location;

import dagger.internal.Factory;

public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true that provide() returns.
    return provide();
  }

  public static LocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
