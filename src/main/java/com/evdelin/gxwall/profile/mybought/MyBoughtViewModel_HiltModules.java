/*
 * Registers MyBoughtViewModel under a lazy class key in two Hilt multibinding maps. BindsModule
 * maps the key to the injected MyBoughtViewModel, typed as a ViewModel. KeyModule maps the same
 * key to true, signalling that this view model class is available.
 */
package com.evdelin.gxwall.profile.mybought;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyBoughtViewModel_HiltModules {
  private MyBoughtViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyBoughtViewModel.class)
    public abstract ViewModel binds(MyBoughtViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyBoughtViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
