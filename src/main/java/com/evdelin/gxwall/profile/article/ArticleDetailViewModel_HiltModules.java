/*
 * Registers ArticleDetailViewModel in two Dagger multibinding maps under one lazy class key.
 * BindsModule maps the key to the view model typed as ViewModel.
 */
package com.evdelin.gxwall.profile.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleDetailViewModel_HiltModules {
  private ArticleDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArticleDetailViewModel.class)
    public abstract ViewModel binds(ArticleDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleDetailViewModel.class)
    public static boolean provide() {
      // Constant entry value; the class key carries the meaning.
      return true;
    }
  }
}
