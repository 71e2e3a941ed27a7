/*
 * Dagger factory that creates CommonUploadViewModel from a CommonRepository and a Context, each
 * taken from its own provider.
 */
package com.evdelin.gxwall.core;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonUploadViewModel_Factory implements Factory<CommonUploadViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CommonUploadViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<Context> contextProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonUploadViewModel get() {
    // The repository is resolved before the context, and a new view model is built on every call
    // rather than cached.
    return newInstance(commonRepositoryProvider.get(), contextProvider.get());
  }

  public static CommonUploadViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    return new CommonUploadViewModel_Factory(commonRepositoryProvider, contextProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold both
   * dependencies.
   */
  public static CommonUploadViewModel newInstance(CommonRepository commonRepository,
      Context context) {
    return new CommonUploadViewModel(commonRepository, context);
  }
}
