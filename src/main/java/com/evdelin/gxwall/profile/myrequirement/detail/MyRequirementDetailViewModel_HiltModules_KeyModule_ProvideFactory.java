/*
 * Returns the true flag that KeyModule contributes for MyRequirementDetailViewModel, wrapped as a
 * Factory<Boolean>.
 */
package com.evdelin.gxwall.profile.myrequirement.detail;

import dagger.internal.Factory;

public final class MyRequirementDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyRequirementDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the single holder instance instead of allocating. This works because the
    // factory keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyRequirementDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which only create() triggers.
     */
    private static final MyRequirementDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyRequirementDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
