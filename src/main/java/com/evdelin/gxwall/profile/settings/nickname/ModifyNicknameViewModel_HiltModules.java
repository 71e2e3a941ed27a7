/*
 * Registers ModifyNicknameViewModel in two class-keyed map bindings. BindsModule puts the injected
 * instance into a map of ViewModel, and KeyModule puts true under the same LazyClassKey. The two
 * entries stay matched only while both annotations name the same class.
 */
package com.evdelin.gxwall.profile.settings.nickname;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyNicknameViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules and cannot be instantiated from
   * outside.
   */
  private ModifyNicknameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyNicknameViewModel.class)
    public abstract ViewModel binds(ModifyNicknameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyNicknameViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
