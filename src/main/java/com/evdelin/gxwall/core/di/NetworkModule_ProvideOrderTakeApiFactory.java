/*
 * Builds OrderTakeApi from a Retrofit. get() reads retrofitProvider, then routes the result
 * through provideOrderTakeApi into NetworkModule.INSTANCE.provideOrderTakeApi. The factory caches
 * no API object, so each get() calls the module method again.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.OrderTakeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrderTakeApiFactory implements Factory<OrderTakeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrderTakeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderTakeApi get() {
    return provideOrderTakeApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrderTakeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrderTakeApiFactory(retrofitProvider);
  }

  /**
   * The null check turns a null module result into an immediate NullPointerException when the API
   * is provided, rather than a later failure where it is used.
   */
  public static OrderTakeApi provideOrderTakeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrderTakeApi(retrofit));
  }
}
