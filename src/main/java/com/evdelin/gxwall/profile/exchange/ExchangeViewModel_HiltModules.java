/*
 * Registers ExchangeViewModel in two Dagger multibinding maps under a single lazy class key.
 * BindsModule maps the key to the view model as a ViewModel.
 */
package com.evdelin.gxwall.profile.exchange;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExchangeViewModel_HiltModules {
  private ExchangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExchangeViewModel.class)
    public abstract ViewModel binds(ExchangeViewModel vm);
  }

  /**
   * Adds a second map entry under the same ExchangeViewModel key, holding a flag instead of an
   * instance.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExchangeViewModel.class)
    public static boolean provide() {
      // Constant true; only the key differs between view models.
      return true;
    }
  }
}
