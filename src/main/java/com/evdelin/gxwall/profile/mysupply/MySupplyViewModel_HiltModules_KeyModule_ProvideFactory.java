/*
 * Wraps KeyModule's marker for MySupplyViewModel as a Dagger Factory of Boolean. create returns
 * one shared instance, built lazily through the holder class, and get boxes the boolean that
 * provide returns.
 */
package com.evdelin.gxwall.profile.mysupply;

import dagger.internal.Factory;

public final class MySupplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MySupplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MySupplyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MySupplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MySupplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
