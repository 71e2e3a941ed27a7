/*
 * Exposes KeyModule's boolean marker through a Dagger Factory. create returns one shared instance,
 * which the nested holder class builds on first use, and get boxes the value that provide returns.
 */
package com.evdelin.gxwall.profile.mysold.detail;

import dagger.internal.Factory;

public final class SoldDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoldDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoldDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SoldDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoldDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
