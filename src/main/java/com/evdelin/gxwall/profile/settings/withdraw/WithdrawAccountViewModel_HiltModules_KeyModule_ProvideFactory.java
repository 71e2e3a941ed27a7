/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean, with one instance shared by all
 * callers of create().
 */
package com.evdelin.gxwall.profile.settings.withdraw;

import dagger.internal.Factory;

public final class WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates on every call, so the value always mirrors KeyModule.provide(), currently true.
    return provide();
  }

  public static WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WithdrawAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, which happens inside create().
     */
    private static final WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
