package com.evdelin.gxwall.profile.myordertake.acceptance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers OrderAcceptanceViewModel under a lazy class key in two Hilt multibinding maps.
 * BindsModule binds the injected OrderAcceptanceViewModel as a ViewModel under that key. KeyModule
 * puts true under the same key, marking the class as available for injection.
 */
public final class OrderAcceptanceViewModel_HiltModules {
  private OrderAcceptanceViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderAcceptanceViewModel.class)
    public abstract ViewModel binds(OrderAcceptanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderAcceptanceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
