package com.evdelin.gxwall.profile.myordertake;

import dagger.internal.Factory;

/**
 * Turns KeyModule.provide into a Dagger Factory of Boolean, so get always yields true. create
 * returns the same single instance each time; a nested holder class creates it lazily on first
 * use.
 */
public final class MyOrderTakeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyOrderTakeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyOrderTakeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyOrderTakeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOrderTakeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
