/*
 * Holds two Dagger modules keyed by LocationViewModel's class. KeyModule puts a true flag into a
 * map under that key, and BindsModule binds LocationViewModel as a ViewModel into a map under the
 * same key.
 */
package com.evdelin.gxwall.core.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationViewModel_HiltModules {
  /**
   * The private constructor stops the outer holder from being instantiated, since only its nested
   * modules carry bindings.
   */
  private LocationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationViewModel.class)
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
    @LazyClassKey(LocationViewModel.class)
    public abstract ViewModel binds(LocationViewModel vm);
  }
}
