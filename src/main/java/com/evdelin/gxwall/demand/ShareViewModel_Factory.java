/*
 * Supplies ShareViewModel objects to Dagger. The factory stores three providers, for an
 * OtherRepository, a Context and a Gson. get() resolves all three at call time and passes them to
 * the constructor. Every call therefore builds a new view model.
 */
package com.evdelin.gxwall.demand;

import android.content.Context;

import com.google.gson.Gson;
import com.evdelin.gxwall.core.repository.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<OtherRepository> otherRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ShareViewModel_Factory(Provider<OtherRepository> otherRepositoryProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.otherRepositoryProvider = otherRepositoryProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShareViewModel get() {
    // Providers are queried in constructor parameter order: repository, context, then Gson. A
    // failure in any provider stops construction before the view model exists.
    return newInstance(otherRepositoryProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static ShareViewModel_Factory create(Provider<OtherRepository> otherRepositoryProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ShareViewModel_Factory(otherRepositoryProvider, contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; get() routes through it.
   */
  public static ShareViewModel newInstance(OtherRepository otherRepository, Context context,
      Gson gson) {
    return new ShareViewModel(otherRepository, context, gson);
  }
}
