/*
 * Exposes MySoldViewModel's true key flag from KeyModule as a Factory<Boolean>.
 */
package com.evdelin.gxwall.profile.mysold;

import dagger.internal.Factory;

public final class MySoldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MySoldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one lazily created instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule so the constant lives in one place.
    return MySoldViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MySoldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MySoldViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
