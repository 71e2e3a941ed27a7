/*
 * Registers CommonUploadViewModel in two Dagger map multibindings under the same lazy class key.
 * KeyModule supplies a constant true for that key, and BindsModule binds the injected instance to
 * it as a ViewModel.
 */
package com.evdelin.gxwall.core;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommonUploadViewModel_HiltModules {
  private CommonUploadViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommonUploadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommonUploadViewModel.class)
    public abstract ViewModel binds(CommonUploadViewModel viewModel);
  }
}
