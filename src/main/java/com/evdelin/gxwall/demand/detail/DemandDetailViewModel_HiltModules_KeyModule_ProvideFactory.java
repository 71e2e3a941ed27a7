/*
 * Wraps the DemandDetailViewModel key flag as a Factory<Boolean>. get() and provide() both return
 * KeyModule.provide(), and create() returns one shared instance from a nested holder, because the
 * factory holds no state.
 */
package com.evdelin.gxwall.demand.detail;

import dagger.internal.Factory;

public final class DemandDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DemandDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DemandDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DemandDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DemandDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
