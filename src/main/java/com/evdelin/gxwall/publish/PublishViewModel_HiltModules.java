/*
 * Maps PublishViewModel's lazy class key in two Dagger maps. BindsModule maps it to the injected
 * instance as a ViewModel, and KeyModule maps it to true. The private constructors stop either
 * holder from being instantiated.
 */
package com.evdelin.gxwall.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublishViewModel_HiltModules {
  private PublishViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PublishViewModel.class)
    public abstract ViewModel binds(PublishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PublishViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
