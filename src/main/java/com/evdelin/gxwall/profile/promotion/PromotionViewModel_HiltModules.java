/*
 * Registers PromotionViewModel under its class key in two multibinding maps. KeyModule contributes
 * a true marker, and BindsModule contributes the view model upcast to ViewModel. The two entries
 * share the same key.
 */
package com.evdelin.gxwall.profile.promotion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromotionViewModel_HiltModules {
  private PromotionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PromotionViewModel.class)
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
    @LazyClassKey(PromotionViewModel.class)
    public abstract ViewModel binds(PromotionViewModel vm);
  }
}
