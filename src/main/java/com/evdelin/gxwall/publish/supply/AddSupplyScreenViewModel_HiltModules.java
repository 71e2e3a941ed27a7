/*
 * Registers AddSupplyScreenViewModel in two Dagger multibound maps under a lazy class key.
 * BindsModule binds the injected view model as a ViewModel value. KeyModule binds the boolean true
 * to the same key.
 */
package com.evdelin.gxwall.publish.supply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddSupplyScreenViewModel_HiltModules {
  private AddSupplyScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddSupplyScreenViewModel.class)
    public abstract ViewModel binds(AddSupplyScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddSupplyScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
