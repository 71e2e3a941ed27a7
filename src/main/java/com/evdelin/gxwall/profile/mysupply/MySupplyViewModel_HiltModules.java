/*
 * Adds MySupplyViewModel to two maps keyed by class. KeyModule stores a true marker under the
 * class key, and BindsModule stores the view model itself, typed as ViewModel. Class-based lookups
 * can then find it.
 */
package com.evdelin.gxwall.profile.mysupply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MySupplyViewModel_HiltModules {
  private MySupplyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MySupplyViewModel.class)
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
    @LazyClassKey(MySupplyViewModel.class)
    public abstract ViewModel binds(MySupplyViewModel vm);
  }
}
