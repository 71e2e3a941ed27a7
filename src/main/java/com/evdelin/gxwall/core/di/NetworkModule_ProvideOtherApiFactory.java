/*
 * Provides OtherApi by the same path as the other API factories here: the Retrofit provider, then
 * NetworkModule.INSTANCE.provideOtherApi, then a null check. Nothing is stored apart from the
 * provider, so each get() invokes the module method.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.OtherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOtherApiFactory implements Factory<OtherApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOtherApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtherApi get() {
    return provideOtherApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOtherApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOtherApiFactory(retrofitProvider);
  }

  /**
   * Usable without a factory instance when the Retrofit is already resolved. A null OtherApi from
   * the module throws NullPointerException here.
   */
  public static OtherApi provideOtherApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOtherApi(retrofit));
  }
}
