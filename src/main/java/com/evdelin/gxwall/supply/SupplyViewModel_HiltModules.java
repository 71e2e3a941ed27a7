/*
 * Registers SupplyViewModel in Hilt's view-model maps in two parts under the same class key.
 * BindsModule maps the key to the injected instance, typed as ViewModel. KeyModule maps the key to
 * true.
 */
package com.evdelin.gxwall.supply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupplyViewModel_HiltModules {
  private SupplyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SupplyViewModel.class)
    public abstract ViewModel binds(SupplyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key must match the one in BindsModule so that both map entries refer to the same class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SupplyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
