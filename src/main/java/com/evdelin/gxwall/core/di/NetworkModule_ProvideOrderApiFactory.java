/*
 * Provides OrderApi by passing the Retrofit instance from its provider to
 * NetworkModule.provideOrderApi. Each get() asks the provider again, and a null from the module
 * makes checkNotNullFromProvides throw.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrderApiFactory implements Factory<OrderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderApi get() {
    // The module is called on every get(). Any reuse of one API object depends on the scope around
    // this factory.
    return provideOrderApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrderApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrderApiFactory(retrofitProvider);
  }

  public static OrderApi provideOrderApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrderApi(retrofit));
  }
}
