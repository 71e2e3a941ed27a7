/*
 * Two Dagger modules register DemandViewModel under its class key in two map multibindings:
 * KeyModule adds a boolean flag and BindsModule adds the view model itself as a ViewModel.
 */
package com.evdelin.gxwall.demand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DemandViewModel_HiltModules {
  /**
   * Private constructor: this holder class is never instantiated.
   */
  private DemandViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DemandViewModel.class)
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
    @LazyClassKey(DemandViewModel.class)
    public abstract ViewModel binds(DemandViewModel viewModel);
  }
}
