/*
 * Exposes the CertificationViewModel key flag as a Dagger Factory backed by one shared instance.
 * get boxes the primitive returned by provide.
 */
package com.evdelin.gxwall.profile.settings.certification;

import dagger.internal.Factory;

public final class CertificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CertificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Forwards to KeyModule.provide, so changing that method changes this result.
   */
  public static boolean provide() {
    return CertificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CertificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
