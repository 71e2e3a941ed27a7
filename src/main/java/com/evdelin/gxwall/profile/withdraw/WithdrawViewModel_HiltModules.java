/*
 * Registers WithdrawViewModel in two Dagger multibinding maps, both keyed lazily by its class.
 * BindsModule maps that key to the injected instance under the ViewModel type, and KeyModule maps
 * the same key to true. The private constructors keep these holders from being instantiated.
 */
package com.evdelin.gxwall.profile.withdraw;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WithdrawViewModel_HiltModules {
  private WithdrawViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WithdrawViewModel.class)
    public abstract ViewModel binds(WithdrawViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WithdrawViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
