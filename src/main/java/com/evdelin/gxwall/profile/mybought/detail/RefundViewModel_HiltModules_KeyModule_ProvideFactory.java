/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean whose get always returns true. create
 * returns one shared instance that a nested holder class initializes lazily the first time it is
 * touched.
 */
package com.evdelin.gxwall.profile.mybought.detail;

import dagger.internal.Factory;

public final class RefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RefundViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
