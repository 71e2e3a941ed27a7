/*
 * Supplies the Boolean flag from AddressViewModel_HiltModules.KeyModule as a Dagger Factory. Both
 * get and provide delegate to KeyModule.provide, so every call yields true.
 */
package com.evdelin.gxwall.profile.settings.address;

import dagger.internal.Factory;

public final class AddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: the single instance is created when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final AddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
