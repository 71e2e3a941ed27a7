/*
 * Places ReportViewModel in two Dagger map multibindings under a lazy class key. BindsModule binds
 * the injected instance as a ViewModel. KeyModule binds the boolean true to the same key.
 */
package com.evdelin.gxwall.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportViewModel.class)
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
