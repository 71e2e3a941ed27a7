/*
 * Wraps ExpressViewModel's KeyModule.provide in a Factory<Boolean>, so the true key flag can be
 * requested through the Factory interface.
 */
package com.evdelin.gxwall.profile.myrequirement.express;

import dagger.internal.Factory;

public final class ExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance, created lazily by the nested holder class on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the flag value is defined only in KeyModule.
    return ExpressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
