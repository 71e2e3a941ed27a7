/*
 * Registers SettingsViewModel for Hilt's view model lookup. KeyModule adds a true flag under the
 * class key, and BindsModule maps the same key to the injected instance as a ViewModel, so both
 * entries must use one key.
 */
package com.evdelin.gxwall.profile.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body; Dagger uses the parameter itself as the bound map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
