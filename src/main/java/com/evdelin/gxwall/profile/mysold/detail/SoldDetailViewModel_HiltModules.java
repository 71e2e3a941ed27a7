/*
 * Registers SoldDetailViewModel in two maps keyed by class. KeyModule puts a true marker under the
 * class key. BindsModule maps the same key to the view model, exposed as a ViewModel. A lookup by
 * class can then find both the marker and the instance.
 */
package com.evdelin.gxwall.profile.mysold.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SoldDetailViewModel_HiltModules {
  private SoldDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SoldDetailViewModel.class)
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
    @LazyClassKey(SoldDetailViewModel.class)
    public abstract ViewModel binds(SoldDetailViewModel vm);
  }
}
