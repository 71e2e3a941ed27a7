/*
 * Registers ShakeNumberViewModel under one class key in two map bindings. BindsModule supplies the
 * injected instance as a ViewModel, and KeyModule supplies true. Both entries depend on the
 * LazyClassKey naming the same class.
 */
package com.evdelin.gxwall.profile.shakenumber;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShakeNumberViewModel_HiltModules {
  private ShakeNumberViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private constructor; the abstract module is only read for its binding method.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShakeNumberViewModel.class)
    public abstract ViewModel binds(ShakeNumberViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShakeNumberViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
