/*
 * Hilt module providing a shared disk response cache and an OkHttp client qualified with
 * @UnauthenticatedHeaders, carrying common headers, a bandwidth policy, error logging and, only in
 * debug builds, mocking.
 */
package com.galrotra.core.network.http

import android.content.Context
import com.galrotra.core.network.BuildConfig
import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Exposes [OkHttpClient] and a common [Cache] for DI.
 */
@Module
@InstallIn(SingletonComponent::class)
class OkHttpModule {

    @Provides
    @Named("commonCache")
    fun provideCommonCache(@ApplicationContext context: Context): Cache {
        return Cache(
            directory = File(context.cacheDir, "common_cache"),
            maxSize = 20L * 1024 * 1024, // 20MiB
        )
    }

    @Provides
    @UnauthenticatedHeaders
    fun provideUnauthenticatedOkHttpClient(
        appHeadersInterceptor: OnxHeadersInterceptor,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        logNetworkErrorInterceptor: LogNetworkErrorInterceptor,
        mockResponseInterceptor: Lazy<MockResponseInterceptor>,
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Connect and read timeouts are 10 seconds each; other timeouts keep OkHttp defaults.
            readTimeout(10, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            // Application interceptors run in the order added, each wrapping the later ones, so
            // the error logger also sees mocked responses and exceptions thrown further down.
            addInterceptor(logNetworkErrorInterceptor)
            addInterceptor(appHeadersInterceptor)
            addInterceptor(constrainedBandwidthInterceptorFactory.create(ConstrainedBandwidthPolicy.DISALLOW))
            if (BuildConfig.DEBUG) {
                // Lazy defers creating the mock interceptor until get(), which only debug builds
                // reach.
                addInterceptor(mockResponseInterceptor.get())
            }
        }.build()
    }

}
