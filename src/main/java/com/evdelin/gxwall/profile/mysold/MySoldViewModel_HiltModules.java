/*
 * Holds two Dagger modules that enter MySoldViewModel into class-keyed maps. KeyModule maps the
 * class to true, and BindsModule maps it to the instance viewed as ViewModel.
 */
package com.evdelin.gxwall.profile.mysold;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MySoldViewModel_HiltModules {
  private MySoldViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A static provider that returns a constant true, so no module instance is needed to call it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MySoldViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same key as KeyModule, which lets the flag entry and the binding entry be matched
     * by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MySoldViewModel.class)
    public abstract ViewModel binds(MySoldViewModel vm);
  }
}
