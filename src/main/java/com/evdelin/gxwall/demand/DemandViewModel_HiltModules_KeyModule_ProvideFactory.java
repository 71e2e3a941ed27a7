/*
 * Dagger factory for KeyModule's flag: get() boxes the value from KeyModule.provide(), and
 * create() hands out one shared instance.
 */
package com.evdelin.gxwall.demand;

import dagger.internal.Factory;

public final class DemandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DemandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DemandViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, so INSTANCE is built lazily on first use of create() and then
   * reused.
   */
  private static final class InstanceHolder {
    private static final DemandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DemandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
