/*
 * Dagger factory for CommonUploadViewModel's KeyModule flag: get() boxes the boolean from
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package com.evdelin.gxwall.core;

import dagger.internal.Factory;

public final class CommonUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommonUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonUploadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built when the holder class is first initialized, which the JVM does only once.
     */
    private static final CommonUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
