/*
 * Registers PostPageViewModel in two Dagger multibinding maps under the same lazy class key.
 * BindsModule maps the key to the view model itself, and KeyModule maps the same key to true.
 */
package com.evdelin.gxwall.postpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostPageViewModel_HiltModules {
  private PostPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PostPageViewModel.class)
    public abstract ViewModel binds(PostPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostPageViewModel.class)
    public static boolean provide() {
      // A constant entry, so the key alone distinguishes it from other view models' entries.
      return true;
    }
  }
}
