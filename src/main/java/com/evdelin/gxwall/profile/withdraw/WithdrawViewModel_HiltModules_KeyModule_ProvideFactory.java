/*
 * Exposes KeyModule's constant true entry as a stateless Factory<Boolean>, shared through one
 * lazily created instance.
 */
package com.evdelin.gxwall.profile.withdraw;

import dagger.internal.Factory;

public final class WithdrawViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WithdrawViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder is initialized on first access, so the shared instance is created once
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WithdrawViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WithdrawViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
