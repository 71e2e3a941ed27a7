/*
 * Exposes PayViewModel's key flag as a Factory<Boolean>. get() and provide() both end in
 * KeyModule.provide(), returning true, and create() hands back one holder-held instance, since
 * nothing varies between uses.
 */
package com.evdelin.gxwall.pay;

import dagger.internal.Factory;

public final class PayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
