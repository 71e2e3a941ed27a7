/*
 * Presents KeyModule.provide() as a Dagger Factory of Boolean held as a lazily built singleton.
 */
package com.evdelin.gxwall.profile.shakenumber;

import dagger.internal.Factory;

public final class ShakeNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The returned Boolean is autoboxed from the primitive true.
    return provide();
  }

  public static ShakeNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same object, created on first use by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShakeNumberViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ShakeNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShakeNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
