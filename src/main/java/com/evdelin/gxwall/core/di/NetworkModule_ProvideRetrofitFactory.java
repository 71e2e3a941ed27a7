/*
 * Builds a Retrofit, the type that the API factories in this package take through a
 * Provider<Retrofit>. get() resolves an AuthInterceptor and then a Gson from their providers, in
 * that order because Java evaluates arguments left to right, and passes both to
 * NetworkModule.INSTANCE.provideRetrofit. The factory keeps only the two providers and caches no
 * Retrofit.
 */
package com.evdelin.gxwall.core.di;

import com.google.gson.Gson;
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<AuthInterceptor> authInterceptorProvider,
      Provider<Gson> gsonProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(authInterceptorProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<AuthInterceptor> authInterceptorProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(authInterceptorProvider, gsonProvider);
  }

  /**
   * A null Retrofit from the module throws NullPointerException here, so this path never hands a
   * null Retrofit to a dependent.
   */
  public static Retrofit provideRetrofit(AuthInterceptor authInterceptor, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(authInterceptor, gson));
  }
}
