/*
 * Registers CertificationViewModel with Hilt. KeyModule supplies a true flag and BindsModule
 * supplies the ViewModel instance, each under the same lazily resolved class key.
 */
package com.evdelin.gxwall.profile.settings.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CertificationViewModel_HiltModules {
  private CertificationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence in the map carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CertificationViewModel.class)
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
    @LazyClassKey(CertificationViewModel.class)
    public abstract ViewModel binds(CertificationViewModel vm);
  }
}
