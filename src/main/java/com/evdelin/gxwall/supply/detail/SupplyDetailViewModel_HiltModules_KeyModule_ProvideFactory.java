/*
 * Serves the true flag from SupplyDetailViewModel_HiltModules.KeyModule as a Factory<Boolean>; the
 * factory has no state, so create() returns one shared instance.
 */
package com.evdelin.gxwall.supply.detail;

import dagger.internal.Factory;

public final class SupplyDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupplyDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupplyDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, when create() first reads INSTANCE, so every caller gets this
   * same object.
   */
  private static final class InstanceHolder {
    private static final SupplyDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupplyDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
