/*
 * Adapts KeyModule.provide into a Dagger Factory of Boolean, so get always returns true. create
 * never builds a new object; it returns a single instance held by a nested holder class, which is
 * initialized lazily on first access.
 */
package com.evdelin.gxwall.profile.mybought;

import dagger.internal.Factory;

public final class MyBoughtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyBoughtViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyBoughtViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyBoughtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyBoughtViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
