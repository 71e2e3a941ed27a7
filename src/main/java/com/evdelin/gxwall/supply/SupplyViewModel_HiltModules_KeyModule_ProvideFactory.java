/*
 * Serves the true flag from SupplyViewModel_HiltModules.KeyModule as a Factory<Boolean>; the
 * factory holds no state, so create() hands out one shared instance.
 */
package com.evdelin.gxwall.supply;

import dagger.internal.Factory;

public final class SupplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupplyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, on first use from create(), so every caller shares this single
   * object.
   */
  private static final class InstanceHolder {
    private static final SupplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
