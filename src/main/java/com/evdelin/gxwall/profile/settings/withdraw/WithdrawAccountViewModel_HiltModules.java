/*
 * Enters WithdrawAccountViewModel into two maps under the same LazyClassKey. BindsModule binds the
 * injected instance as a ViewModel value, and KeyModule stores true for the key. Renaming the
 * class means updating both annotations together.
 */
package com.evdelin.gxwall.profile.settings.withdraw;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WithdrawAccountViewModel_HiltModules {
  private WithdrawAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WithdrawAccountViewModel.class)
    public abstract ViewModel binds(WithdrawAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a single constant entry; no injection happens here.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WithdrawAccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
