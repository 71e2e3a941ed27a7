package com.evdelin.gxwall.profile.myordertake.acceptance;

import dagger.internal.Factory;

/**
 * Presents KeyModule.provide as a Dagger Factory of Boolean, whose get always returns true. create
 * never allocates; it returns a single instance kept in a nested holder class, which the JVM
 * initializes only when create is first called.
 */
public final class OrderAcceptanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderAcceptanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderAcceptanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OrderAcceptanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderAcceptanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
