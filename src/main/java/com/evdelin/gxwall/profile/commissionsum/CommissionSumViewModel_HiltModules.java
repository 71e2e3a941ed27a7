/*
 * Registers CommissionSumViewModel under a lazy class key in two Dagger multibinding maps.
 * BindsModule maps the key to the view model as a ViewModel.
 */
package com.evdelin.gxwall.profile.commissionsum;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommissionSumViewModel_HiltModules {
  private CommissionSumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommissionSumViewModel.class)
    public abstract ViewModel binds(CommissionSumViewModel vm);
  }

  /**
   * Separate module whose map entry under the same key holds a flag rather than an instance.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommissionSumViewModel.class)
    public static boolean provide() {
      // Always true, whichever view model class the key names.
      return true;
    }
  }
}
