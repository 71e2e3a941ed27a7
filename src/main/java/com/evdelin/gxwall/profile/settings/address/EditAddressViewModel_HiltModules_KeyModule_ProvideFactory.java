/*
 * Wraps EditAddressViewModel_HiltModules.KeyModule.provide in a Dagger Factory that returns true.
 * create hands out one shared factory, since the factory holds no state.
 */
package com.evdelin.gxwall.profile.settings.address;

import dagger.internal.Factory;

public final class EditAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final EditAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
