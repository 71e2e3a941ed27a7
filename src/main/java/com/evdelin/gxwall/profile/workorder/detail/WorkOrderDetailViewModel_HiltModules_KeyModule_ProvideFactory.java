/*
 * Provides KeyModule's constant true value to Dagger as a Factory<Boolean>, through one lazily
 * created instance that holds no state.
 */
package com.evdelin.gxwall.profile.workorder.detail;

import dagger.internal.Factory;

public final class WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The InstanceHolder class loads on first use, so every caller gets the same instance without
    // synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
