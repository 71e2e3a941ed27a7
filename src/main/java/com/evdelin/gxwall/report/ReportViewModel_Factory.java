/*
 * Builds ReportViewModel instances for Dagger from a CommonRepository provider and a Context
 * provider. Each get() resolves both providers and hands the values to newInstance, which calls
 * the constructor directly, so every call yields a fresh view model.
 */
package com.evdelin.gxwall.report;

import android.content.Context;

import com.evdelin.gxwall.core.repository.CommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ReportViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<Context> contextProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportViewModel get() {
    return newInstance(commonRepositoryProvider.get(), contextProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider, Provider<Context> contextProvider) {
    // Stores the providers without calling them; resolution is deferred to get().
    return new ReportViewModel_Factory(commonRepositoryProvider, contextProvider);
  }

  public static ReportViewModel newInstance(CommonRepository commonRepository, Context context) {
    return new ReportViewModel(commonRepository, context);
  }
}
