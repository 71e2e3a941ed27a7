/*
 * Registers RefundViewModel under a lazy class key in two Hilt multibinding maps. BindsModule
 * binds the injected RefundViewModel as a ViewModel. KeyModule stores true under the same key to
 * mark the class as registered.
 */
package com.evdelin.gxwall.profile.mybought.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RefundViewModel_HiltModules {
  private RefundViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RefundViewModel.class)
    public abstract ViewModel binds(RefundViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RefundViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
