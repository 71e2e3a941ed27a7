/*
 * Adds ModifyPhoneViewModel to two maps keyed by its class through LazyClassKey. BindsModule maps
 * the injected instance as a ViewModel, and KeyModule maps the key to true. Both entries must
 * carry the same class key to line up.
 */
package com.evdelin.gxwall.profile.settings.phone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyPhoneViewModel_HiltModules {
  private ModifyPhoneViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyPhoneViewModel.class)
    public abstract ViewModel binds(ModifyPhoneViewModel vm);
  }

  /**
   * The boolean value carries no data of its own; only the presence of the key matters to whoever
   * reads the map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyPhoneViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
