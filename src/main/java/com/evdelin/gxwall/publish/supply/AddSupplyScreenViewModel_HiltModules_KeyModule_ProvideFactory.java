/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean with no state. create() returns a
 * single instance kept in a holder class and built lazily on first access. get() boxes the
 * constant true.
 */
package com.evdelin.gxwall.publish.supply;

import dagger.internal.Factory;

public final class AddSupplyScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddSupplyScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddSupplyScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddSupplyScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSupplyScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
