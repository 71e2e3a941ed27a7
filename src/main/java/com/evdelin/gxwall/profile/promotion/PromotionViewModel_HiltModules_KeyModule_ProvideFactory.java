/*
 * Provides PromotionViewModel's boolean key marker through a Dagger Factory. create returns one
 * instance held by the nested holder class, which builds it on first use, and get boxes the result
 * of provide.
 */
package com.evdelin.gxwall.profile.promotion;

import dagger.internal.Factory;

public final class PromotionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PromotionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
