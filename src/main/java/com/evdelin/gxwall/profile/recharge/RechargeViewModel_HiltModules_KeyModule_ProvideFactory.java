/*
 * Exposes RechargeViewModel's key marker through a Dagger Factory of Boolean. create returns one
 * shared instance, built on first use by the holder class, and get boxes what provide returns.
 */
package com.evdelin.gxwall.profile.recharge;

import dagger.internal.Factory;

public final class RechargeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RechargeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RechargeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RechargeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RechargeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
