/*
 * Provides MessageApi by passing the Retrofit instance from its provider to
 * NetworkModule.provideMessageApi. Each get() asks the provider again, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.evdelin.gxwall.core.di;

import com.evdelin.gxwall.core.api.MessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMessageApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApi get() {
    // A new call to the module on every get(). Reusing one API object is left to whatever scope
    // wraps this factory.
    return provideMessageApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMessageApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMessageApiFactory(retrofitProvider);
  }

  public static MessageApi provideMessageApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMessageApi(retrofit));
  }
}
