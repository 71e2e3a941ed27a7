/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, handed out as one shared instance.
 */
package com.evdelin.gxwall.profile.settings.nickname;

import dagger.internal.Factory;

public final class ModifyNicknameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to Boolean.
    return provide();
  }

  public static ModifyNicknameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the single instance is built lazily and
    // the JVM serializes that initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyNicknameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ModifyNicknameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyNicknameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
