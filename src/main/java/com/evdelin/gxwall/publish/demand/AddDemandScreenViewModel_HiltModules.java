/*
 * Registers AddDemandScreenViewModel with Dagger multibindings under a lazy class key. BindsModule
 * puts the injected view model into a map of ViewModel, and KeyModule puts a true flag into a map
 * of booleans under the same class key.
 */
package com.evdelin.gxwall.publish.demand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddDemandScreenViewModel_HiltModules {
  private AddDemandScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddDemandScreenViewModel.class)
    public abstract ViewModel binds(AddDemandScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddDemandScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
