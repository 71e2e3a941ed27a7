/*
 * Supplies the Boolean map entry for ConnectScreenViewModel's key by delegating to
 * KeyModule.provide, which always returns true.
 */
package com.evdelin.gxwall.profile.myrequirement.connect;

import dagger.internal.Factory;

public final class ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller shares one instance. The holder class delays
    // creating it until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
