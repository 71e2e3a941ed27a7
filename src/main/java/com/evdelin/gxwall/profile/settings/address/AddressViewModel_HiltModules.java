/*
 * Registers AddressViewModel for Hilt's view model lookup. KeyModule contributes a true flag and
 * BindsModule contributes the instance as a ViewModel, both under the same lazy class key.
 */
package com.evdelin.gxwall.profile.settings.address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressViewModel_HiltModules {
  private AddressViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the map by class name, so the class need not be loaded to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddressViewModel.class)
    public abstract ViewModel binds(AddressViewModel vm);
  }
}
