/*
 * Registers PromotionDetailViewModel in two maps keyed by its class. KeyModule adds a true marker,
 * and BindsModule adds the view model typed as ViewModel. Both use the same key, so a class lookup
 * finds both entries.
 */
package com.evdelin.gxwall.profile.promotion.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromotionDetailViewModel_HiltModules {
  private PromotionDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PromotionDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PromotionDetailViewModel.class)
    public abstract ViewModel binds(PromotionDetailViewModel vm);
  }
}
