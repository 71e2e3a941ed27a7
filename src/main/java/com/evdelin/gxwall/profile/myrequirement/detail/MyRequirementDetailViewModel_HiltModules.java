/*
 * Groups the Dagger modules that place MyRequirementDetailViewModel into two class-keyed maps. One
 * map holds a true flag for the key, and the other binds the key to the instance as a ViewModel.
 */
package com.evdelin.gxwall.profile.myrequirement.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyRequirementDetailViewModel_HiltModules {
  private MyRequirementDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The entry's presence under this class key is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyRequirementDetailViewModel.class)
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
    @LazyClassKey(MyRequirementDetailViewModel.class)
    public abstract ViewModel binds(MyRequirementDetailViewModel vm);
  }
}
