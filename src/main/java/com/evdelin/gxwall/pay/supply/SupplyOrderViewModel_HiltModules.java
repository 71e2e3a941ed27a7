/*
 * Contributes SupplyOrderViewModel to two maps keyed lazily by its class. KeyModule maps the key
 * to true, and BindsModule maps it to the injected SupplyOrderViewModel seen as a ViewModel, so
 * both maps share the same key.
 */
package com.evdelin.gxwall.pay.supply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplyOrderViewModel_HiltModules {
  private SupplyOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SupplyOrderViewModel.class)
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
    @LazyClassKey(SupplyOrderViewModel.class)
    public abstract ViewModel binds(SupplyOrderViewModel vm);
  }
}
