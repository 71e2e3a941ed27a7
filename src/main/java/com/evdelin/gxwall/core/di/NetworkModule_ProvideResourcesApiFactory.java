/*
 * Supplies ResourcesApi by resolving a Retrofit from retrofitProvider on every get() and handing
 * it to NetworkModule.INSTANCE.provideResourcesApi. The only state is that final provider field,
 * so repeated calls return whatever the module method produces each time.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.ResourcesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideResourcesApiFactory implements Factory<ResourcesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideResourcesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResourcesApi get() {
    return provideResourcesApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideResourcesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideResourcesApiFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit. A null return from the module throws
   * NullPointerException rather than passing through.
   */
  public static ResourcesApi provideResourcesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideResourcesApi(retrofit));
  }
}
