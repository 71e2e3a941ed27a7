/*
 * Hands Dagger the Boolean from KeyModule.provide(), which is always true; create() returns one
 * shared factory instance.
 */
package com.evdelin.gxwall.profile.myrequirement;

import dagger.internal.Factory;

public final class MyRequirementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyRequirementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyRequirementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final MyRequirementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyRequirementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
