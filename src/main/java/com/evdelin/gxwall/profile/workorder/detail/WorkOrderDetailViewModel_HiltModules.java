/*
 * Registers WorkOrderDetailViewModel under a lazy class key in two Dagger maps. BindsModule binds
 * the key to the injected view model as a ViewModel, and KeyModule binds the same key to true. The
 * private constructors keep both holders from being instantiated.
 */
package com.evdelin.gxwall.profile.workorder.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkOrderDetailViewModel_HiltModules {
  private WorkOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkOrderDetailViewModel.class)
    public abstract ViewModel binds(WorkOrderDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkOrderDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
