/*
 * Places SwapViewModel in two class-keyed maps. BindsModule maps the injected instance as a
 * ViewModel, and KeyModule maps true under the same LazyClassKey. The two keys must stay in step.
 */
package com.evdelin.gxwall.profile.swap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SwapViewModel_HiltModules {
  private SwapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SwapViewModel.class)
    public abstract ViewModel binds(SwapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SwapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
