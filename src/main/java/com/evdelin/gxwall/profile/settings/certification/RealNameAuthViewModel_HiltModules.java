/*
 * Registers RealNameAuthViewModel with Hilt's view model maps. KeyModule adds a true flag and
 * BindsModule adds the instance as a ViewModel, and both use the same class key.
 */
package com.evdelin.gxwall.profile.settings.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealNameAuthViewModel_HiltModules {
  private RealNameAuthViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RealNameAuthViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body; Dagger uses the parameter as the bound value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RealNameAuthViewModel.class)
    public abstract ViewModel binds(RealNameAuthViewModel vm);
  }
}
