package com.evdelin.gxwall.publish;

import dagger.internal.Factory;

/**
 * Exposes KeyModule's constant true value as a stateless Factory<Boolean>, with one shared
 * instance returned by create().
 */
public final class SearchAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder-class initialization creates the instance once, on first access, without explicit
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchAddressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
