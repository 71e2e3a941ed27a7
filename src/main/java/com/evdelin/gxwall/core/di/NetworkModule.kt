/*
 * Hilt module in the singleton component that builds the app's single networking stack. It
 * provides one Gson, one OkHttp client with auth and logging interceptors, one Retrofit bound to
 * baseUrl(), and a Retrofit-generated implementation for each API interface. Dagger resolves the
 * order: Gson and AuthInterceptor are created before the Retrofit, and every API provider then
 * receives that same Retrofit.
 */
package com.evdelin.gxwall.core.di

import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evdelin.gxwall.core.api.CommonApi
import com.evdelin.gxwall.core.api.MemberApi
import com.evdelin.gxwall.core.api.MessageApi
import com.evdelin.gxwall.core.api.OrderApi
import com.evdelin.gxwall.core.api.OrderSupplyApi
import com.evdelin.gxwall.core.api.OrderTakeApi
import com.evdelin.gxwall.core.api.OtherApi
import com.evdelin.gxwall.core.api.RequirementApi
import com.evdelin.gxwall.core.api.ResourcesApi
import com.evdelin.gxwall.core.api.SupplyApi
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor
import com.evdelin.gxwall.core.data.util.HtmlConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The backend's base URL; the system property gxwall.api points the app at another server (the stub in stubs/server). */
    fun baseUrl(): String = System.getProperty("gxwall.api", "https://app.example/api/")

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // IDENTITY uses the Kotlin field names unchanged as JSON keys, and serializeNulls writes
        // null fields out instead of omitting them from request bodies.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .serializeNulls()
            .create()
    }

    @Provides
    @Singleton
    fun provideRetrofit(authInterceptor: AuthInterceptor,gson: Gson): Retrofit {
        // Log lines go to logcat under the tag NetworkModule; since the later assignment wins, the
        // effective level is BODY, which logs headers and full bodies.
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Log.d("NetworkModule", message)
        }.apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            level = (HttpLoggingInterceptor.Level.BODY)
        }
        // Application interceptors run in the order they are added, so the logger sees each
        // request only after AuthInterceptor has handled it.
        val client = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

        // Retrofit asks converter factories in the order they are added, so HtmlConverterFactory
        // gets first chance at each type and Gson handles the rest. Gson's factory accepts any
        // type, so it must stay last. The base URL must end with a slash, which an override
        // through the system property also has to keep.
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(HtmlConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideMessageApi(retrofit: Retrofit): MessageApi {
        return retrofit.create(MessageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCommonApi(retrofit: Retrofit): CommonApi {
        return retrofit.create(CommonApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMemberApi(retrofit: Retrofit): MemberApi {
        return retrofit.create(MemberApi::class.java)
    }

    /**
     * 提供订单API实现
     */
    @Provides
    @Singleton
    fun provideOrderApi(retrofit: Retrofit): OrderApi {
        return retrofit.create(OrderApi::class.java)
    }

    /**
     * 提供订单供应API实现
     */
    @Provides
    @Singleton
    fun provideOrderSupplyApi(retrofit: Retrofit): OrderSupplyApi {
        return retrofit.create(OrderSupplyApi::class.java)
    }

    /**
     * 提供订单需求API实现
     */
    @Provides
    @Singleton
    fun provideOrderTakeApi(retrofit: Retrofit): OrderTakeApi {
        return retrofit.create(OrderTakeApi::class.java)
    }

    /**
     * 提供其他API实现
     */
    @Provides
    @Singleton
    fun provideOtherApi(retrofit: Retrofit): OtherApi {
        return retrofit.create(OtherApi::class.java)
    }


    @Provides
    @Singleton
    fun provideRequirementApi(retrofit: Retrofit): RequirementApi {
        return retrofit.create(RequirementApi::class.java)
    }

    @Provides
    @Singleton
    fun provideResourcesApi(retrofit: Retrofit): ResourcesApi {
        return retrofit.create(ResourcesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSupplyApi(retrofit: Retrofit): SupplyApi {
        return retrofit.create(SupplyApi::class.java)
    }
}
