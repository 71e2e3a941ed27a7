/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory holds no state, so
 * create() returns one shared instance from a holder class, which is built on first use by lazy
 * class initialization. get() boxes the constant true.
 */
package com.evdelin.gxwall.publish.demand;

import dagger.internal.Factory;

public final class AddDemandScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddDemandScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddDemandScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddDemandScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddDemandScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
