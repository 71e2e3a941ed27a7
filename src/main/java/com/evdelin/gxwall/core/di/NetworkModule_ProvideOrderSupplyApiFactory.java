/*
 * Provides OrderSupplyApi for injection. The constructor stores only a Retrofit provider. get()
 * resolves it on every call and delegates to the static provideOrderSupplyApi, which calls
 * NetworkModule.INSTANCE and rejects a null result. Whether one Retrofit is reused depends on that
 * provider.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.OrderSupplyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrderSupplyApiFactory implements Factory<OrderSupplyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrderSupplyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderSupplyApi get() {
    return provideOrderSupplyApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrderSupplyApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrderSupplyApiFactory(retrofitProvider);
  }

  /**
   * Static so a caller can pass a Retrofit it already resolved without a factory object. A null
   * from NetworkModule surfaces here as a NullPointerException.
   */
  public static OrderSupplyApi provideOrderSupplyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrderSupplyApi(retrofit));
  }
}
