/*
 * Adds WorkOrderViewModel to two Dagger maps keyed lazily by its class. The abstract BindsModule
 * binds the key to the injected view model as a ViewModel, and KeyModule provides true for the
 * same key. The private constructors block instantiation of both holders.
 */
package com.evdelin.gxwall.profile.workorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkOrderViewModel_HiltModules {
  private WorkOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkOrderViewModel.class)
    public abstract ViewModel binds(WorkOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkOrderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
