/*
 * Registers SearchAddressViewModel in two Dagger maps keyed lazily by its class. BindsModule binds
 * the key to the injected instance under the ViewModel type, and KeyModule binds the same key to
 * true. The private constructors keep these holders from being instantiated.
 */
package com.evdelin.gxwall.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchAddressViewModel_HiltModules {
  private SearchAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchAddressViewModel.class)
    public abstract ViewModel binds(SearchAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchAddressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
