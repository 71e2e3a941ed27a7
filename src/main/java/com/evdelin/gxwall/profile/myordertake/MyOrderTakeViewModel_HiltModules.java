package com.evdelin.gxwall.profile.myordertake;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers MyOrderTakeViewModel under a lazy class key in two Hilt multibinding maps. BindsModule
 * maps the key to the injected MyOrderTakeViewModel, typed as a ViewModel. KeyModule maps the same
 * key to true, marking the class as present.
 */
public final class MyOrderTakeViewModel_HiltModules {
  private MyOrderTakeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyOrderTakeViewModel.class)
    public abstract ViewModel binds(MyOrderTakeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyOrderTakeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
