/*
 * Makes RequirementApi injectable. create() and the constructor capture a Retrofit provider, and
 * get() calls it and passes the Retrofit to provideRequirementApi, which delegates to
 * NetworkModule.INSTANCE. Each get() repeats the module call, so reuse of the API depends on how
 * the component scopes it.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.RequirementApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRequirementApiFactory implements Factory<RequirementApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRequirementApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RequirementApi get() {
    return provideRequirementApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRequirementApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRequirementApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides guards the module result, so a null RequirementApi fails with
   * NullPointerException here instead of being injected.
   */
  public static RequirementApi provideRequirementApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRequirementApi(retrofit));
  }
}
