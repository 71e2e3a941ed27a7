/*
 * Turns a Retrofit into a MemberApi. create() wraps a Retrofit provider, and get() pulls a
 * Retrofit from it and passes it through provideMemberApi to NetworkModule.INSTANCE. Each get()
 * asks the provider again, and this class holds no API instance.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.MemberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMemberApiFactory implements Factory<MemberApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMemberApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberApi get() {
    return provideMemberApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMemberApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMemberApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if NetworkModule returns null, so
   * dependents never receive a null MemberApi from this method.
   */
  public static MemberApi provideMemberApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMemberApi(retrofit));
  }
}
