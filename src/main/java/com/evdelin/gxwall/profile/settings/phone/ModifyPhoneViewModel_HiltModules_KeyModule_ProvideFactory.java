package com.evdelin.gxwall.profile.settings.phone;

import dagger.internal.Factory;

/**
 * Adapts KeyModule.provide() to Dagger's Factory of Boolean and shares one instance through a
 * holder class.
 */
public final class ModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom defers creating INSTANCE until this first call and needs no explicit
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyPhoneViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
