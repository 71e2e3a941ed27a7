/*
 * Registers ArbitrationViewModel with Hilt through two Dagger modules keyed by its class.
 * BindsModule maps the key to the view model in a ViewModel map, and KeyModule maps the same key
 * to a constant true in a Boolean map.
 */
package com.evdelin.gxwall.profile.myrequirement.arbitration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArbitrationViewModel_HiltModules {
  private ArbitrationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArbitrationViewModel.class)
    public abstract ViewModel binds(ArbitrationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArbitrationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
