/*
 * Registers ShareViewModel under its class key in two Dagger map multibindings: KeyModule adds a
 * boolean marker and BindsModule maps the same key to the view model as a ViewModel.
 */
package com.evdelin.gxwall.demand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareViewModel_HiltModules {
  private ShareViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no data; the key's presence is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShareViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the existing ShareViewModel binding into the ViewModel map without a method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShareViewModel.class)
    public abstract ViewModel binds(ShareViewModel viewModel);
  }
}
