/*
 * Declares two Dagger modules that register ConnectScreenViewModel in multibound maps keyed by its
 * class. KeyModule adds a true entry under that key, and BindsModule maps the same key to the
 * instance, upcast to ViewModel.
 */
package com.evdelin.gxwall.profile.myrequirement.connect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectScreenViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, because it only groups the
   * nested modules.
   */
  private ConnectScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same class key as KeyModule, so both map entries refer to one view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ConnectScreenViewModel.class)
    public abstract ViewModel binds(ConnectScreenViewModel vm);
  }
}
