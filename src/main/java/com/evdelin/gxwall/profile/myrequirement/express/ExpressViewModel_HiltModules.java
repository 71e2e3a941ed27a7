/*
 * Registers ExpressViewModel through two Dagger modules keyed by its class. KeyModule contributes
 * a constant true, and BindsModule maps the same key to the instance as a ViewModel.
 */
package com.evdelin.gxwall.profile.myrequirement.express;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExpressViewModel_HiltModules {
  private ExpressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExpressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete type to ViewModel without a body. The key matches KeyModule's, so the two
     * entries pair up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ExpressViewModel.class)
    public abstract ViewModel binds(ExpressViewModel vm);
  }
}
