/*
 * Supplies CommonApi to the dependency graph by turning a Retrofit into the API through
 * NetworkModule.INSTANCE.provideCommonApi. get() asks the Retrofit provider each time it runs and
 * keeps nothing itself, so any sharing comes from how that provider is scoped.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommonApiFactory implements Factory<CommonApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommonApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    return provideCommonApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCommonApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCommonApiFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly. A null from the module method
   * raises NullPointerException here instead of reaching an injection site.
   */
  public static CommonApi provideCommonApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommonApi(retrofit));
  }
}
