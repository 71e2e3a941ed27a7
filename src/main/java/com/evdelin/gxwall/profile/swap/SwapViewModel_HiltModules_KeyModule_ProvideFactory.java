/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean and shares one instance of it.
 */
package com.evdelin.gxwall.profile.swap;

import dagger.internal.Factory;

public final class SwapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SwapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first create() call, giving a lazy singleton without
    // synchronization code.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SwapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SwapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
