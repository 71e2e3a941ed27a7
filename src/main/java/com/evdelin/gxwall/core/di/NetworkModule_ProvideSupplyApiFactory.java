/*
 * Provides SupplyApi. get() pulls a Retrofit from the injected provider and passes it via
 * provideSupplyApi to NetworkModule.INSTANCE.provideSupplyApi. The factory holds no SupplyApi, so
 * each get() calls the module method again.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.SupplyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSupplyApiFactory implements Factory<SupplyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSupplyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SupplyApi get() {
    return provideSupplyApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSupplyApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSupplyApiFactory(retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit. checkNotNullFromProvides throws
   * NullPointerException if the module yields null.
   */
  public static SupplyApi provideSupplyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSupplyApi(retrofit));
  }
}
