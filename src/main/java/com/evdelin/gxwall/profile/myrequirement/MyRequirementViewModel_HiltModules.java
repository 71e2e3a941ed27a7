/*
 * Registers MyRequirementViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule maps that key to the view model itself in a ViewModel map, and KeyModule maps it to
 * a constant true in a Boolean map.
 */
package com.evdelin.gxwall.profile.myrequirement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyRequirementViewModel_HiltModules {
  private MyRequirementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyRequirementViewModel.class)
    public abstract ViewModel binds(MyRequirementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyRequirementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
