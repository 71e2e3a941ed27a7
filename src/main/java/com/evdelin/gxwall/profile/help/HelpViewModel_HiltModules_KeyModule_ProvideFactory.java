/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get always yields true. create
 * returns one shared instance held in a nested holder class, which the JVM initializes the first
 * time create is called.
 */
package com.evdelin.gxwall.profile.help;

import dagger.internal.Factory;

public final class HelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HelpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
