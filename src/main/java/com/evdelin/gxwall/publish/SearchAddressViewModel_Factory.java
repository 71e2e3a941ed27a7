/*
 * Builds SearchAddressViewModel instances for Dagger. The only dependency is a Context provider,
 * which get() resolves on every call before passing the result through newInstance to the
 * constructor.
 */
package com.evdelin.gxwall.publish;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAddressViewModel_Factory implements Factory<SearchAddressViewModel> {
  private final Provider<Context> contextProvider;

  public SearchAddressViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchAddressViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static SearchAddressViewModel_Factory create(Provider<Context> contextProvider) {
    // create() only wraps the provider and does not resolve it.
    return new SearchAddressViewModel_Factory(contextProvider);
  }

  public static SearchAddressViewModel newInstance(Context context) {
    return new SearchAddressViewModel(context);
  }
}
