/*
 * Registers ProfileViewModel in two Dagger multibinding maps keyed by a lazy class key.
 * BindsModule maps the key to the view model typed as ViewModel.
 */
package com.evdelin.gxwall.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  /**
   * Adds an entry under the same key whose value is always true, so both maps share
   * ProfileViewModel's key.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public static boolean provide() {
      // Constant value, identical for every view model registered this way.
      return true;
    }
  }
}
