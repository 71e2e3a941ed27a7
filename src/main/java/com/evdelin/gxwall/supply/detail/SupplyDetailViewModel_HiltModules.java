/*
 * Registers SupplyDetailViewModel in Hilt's view-model maps under one class key in two ways.
 * BindsModule maps the key to the injected instance, typed as ViewModel. KeyModule maps the same
 * key to true.
 */
package com.evdelin.gxwall.supply.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplyDetailViewModel_HiltModules {
  private SupplyDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SupplyDetailViewModel.class)
    public abstract ViewModel binds(SupplyDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key here has to match the one in BindsModule so that both entries name the same class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SupplyDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
