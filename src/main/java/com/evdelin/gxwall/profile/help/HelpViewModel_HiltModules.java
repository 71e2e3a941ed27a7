/*
 * Registers HelpViewModel under a lazy class key in two Hilt multibinding maps. BindsModule
 * exposes the injected HelpViewModel as a ViewModel. KeyModule puts a true flag under the same key
 * to mark the class as present.
 */
package com.evdelin.gxwall.profile.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HelpViewModel.class)
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HelpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
