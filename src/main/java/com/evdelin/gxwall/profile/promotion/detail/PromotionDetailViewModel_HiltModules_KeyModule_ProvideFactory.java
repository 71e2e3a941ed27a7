/*
 * Serves PromotionDetailViewModel's key marker as a Dagger Factory of Boolean. create hands out
 * one shared instance, which the holder class builds on first use, and get boxes the boolean from
 * provide.
 */
package com.evdelin.gxwall.profile.promotion.detail;

import dagger.internal.Factory;

public final class PromotionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PromotionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
