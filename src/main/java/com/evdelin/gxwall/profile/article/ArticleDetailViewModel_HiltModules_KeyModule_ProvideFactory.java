/*
 * Exposes KeyModule.provide() to Dagger as a Factory of Boolean. get() boxes the constant true,
 * and create() returns one shared object.
 */
package com.evdelin.gxwall.profile.article;

import dagger.internal.Factory;

public final class ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArticleDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Lazy holder: the JVM creates this object once, on first use of create(), with
     * class-initialisation locking making it thread-safe.
     */
    private static final ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
