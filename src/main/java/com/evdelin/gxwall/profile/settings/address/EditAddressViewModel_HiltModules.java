/*
 * Registers EditAddressViewModel for Hilt's view model lookup. The KeyModule flag and the
 * BindsModule binding sit under the same class key, which is how entries in the two maps are
 * matched.
 */
package com.evdelin.gxwall.profile.settings.address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditAddressViewModel_HiltModules {
  private EditAddressViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditAddressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code; the injected view model itself becomes the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EditAddressViewModel.class)
    public abstract ViewModel binds(EditAddressViewModel vm);
  }
}
