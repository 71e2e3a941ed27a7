/*
 * Registers RechargeViewModel under its class key in two multibinding maps. KeyModule contributes
 * a true marker, and BindsModule contributes the view model exposed as a ViewModel. Class-keyed
 * lookups can then find it.
 */
package com.evdelin.gxwall.profile.recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RechargeViewModel_HiltModules {
  private RechargeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RechargeViewModel.class)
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
    @LazyClassKey(RechargeViewModel.class)
    public abstract ViewModel binds(RechargeViewModel vm);
  }
}
