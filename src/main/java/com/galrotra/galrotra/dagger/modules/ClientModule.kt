/*
 * Derives qualified OkHttp clients from the injected unqualified OkHttpClient, each through
 * newBuilder, so the base client stays unchanged while connection pools are shared. Each variant
 * adds its own interceptors, and most also attach the singleton disk Cache; the qualifier on each
 * provider picks which variant a caller receives. The LMS and route clients are unscoped and
 * rebuilt per injection, while the rest are singletons.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.core.network.http.MockResponseInterceptor
import com.galrotra.core.network.http.SharingNetworkInterceptor
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.routing.di.RouteOkHttpClient
import com.galrotra.routing.network.RouteConfig
import com.galrotra.routing.network.RouteInterceptor

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
internal object ClientModule {

    @Authenticated
    @Singleton
    @Provides
    fun provideAuthenticatedOkHttpClient(
        unauthenticatedOkHttpClient: OkHttpClient,
        cache: Cache,
        authorizationInterceptor: AuthorizationInterceptor,
        cacheHeaderInterceptor: CacheHeaderInterceptor,
        identityInterceptor: IdentityInterceptor,
        sharingNetworkInterceptor: SharingNetworkInterceptor,
        environmentInterceptor: ONXEnvironmentInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order added: authorization, identity, cache header,
        // sharing, then environment. Each one sees what the earlier ones set on the request, and
        // responses pass back in reverse order.
        return unauthenticatedOkHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(authorizationInterceptor)
            .addInterceptor(identityInterceptor)
            .addInterceptor(cacheHeaderInterceptor)
            .addInterceptor(sharingNetworkInterceptor)
            .addInterceptor(environmentInterceptor)
            .build()
    }

    @LMSTileRequest
    @Provides
    fun providesLMSOkHttpClient(
        okHttpClient: OkHttpClient,
        lmsNetworkInterceptor: LmsNetworkInterceptor
    ): OkHttpClient {
        val httpClientBuilder = okHttpClient.newBuilder()
        // Index 0 puts the LMS interceptor ahead of any interceptor the base client already
        // carries, so it sees the request first and the response last.
        httpClientBuilder.interceptors().add(0, lmsNetworkInterceptor)
        return httpClientBuilder.build()
    }

    @MountainProjectCache
    @Provides
    @Singleton
    fun providesMountainProjectCacheOkHttp(
        cache: Cache,
        okHttpClient: OkHttpClient,
        cacheOnlyInterceptor: CacheOnlyInterceptor
    ): OkHttpClient {
        // Uses the same cache as the MountainProject client below, plus CacheOnlyInterceptor; both
        // variants read and write one cache directory.
        return okHttpClient.newBuilder().apply {
            cache(cache)
            addInterceptor(cacheOnlyInterceptor)
        }.build()
    }

    @MountainProject
    @Provides
    @Singleton
    fun providesMountainProjectOkHttp(
        cache: Cache,
        okHttpClient: OkHttpClient,
    ): OkHttpClient {
        return okHttpClient.newBuilder().apply {
            cache(cache)
        }.build()
    }

    /**
     * For route requests only, the base timeouts are replaced with 60 s to connect, 30 s per read
     * and 15 s per write. RouteInterceptor is built here from RouteConfig, and the bandwidth
     * interceptor is created with DISALLOW as its default policy.
     */
    @Provides
    @RouteOkHttpClient
    fun provideRouteOkHttpClient(
        okHttpClient: OkHttpClient,
        routeConfig: RouteConfig,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        mockResponseInterceptor: Lazy<MockResponseInterceptor>,
    ) = okHttpClient.newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(RouteInterceptor(routeConfig))
        .addInterceptor(constrainedBandwidthInterceptorFactory.create(defaultPolicy = ConstrainedBandwidthPolicy.DISALLOW))
        .build()

    @Singleton
    @Sharing
    @Provides
    fun provideSharingHttpClient(
        okHttpClient: OkHttpClient,
        cache: Cache,
        sharingNetworkInterceptor: SharingNetworkInterceptor
    ): OkHttpClient {
        // Adds only the cache and SharingNetworkInterceptor; the authenticated client above also
        // carries that interceptor.
        return okHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(sharingNetworkInterceptor)
            .build()
    }

    @ServicingCache
    @Singleton
    @Provides
    fun provideSnotelCacheHttpClient(
        okHttpClient: OkHttpClient,
        cache: Cache,
        cacheOnlyInterceptor: CacheOnlyInterceptor
    ): OkHttpClient {
        // Mirrors the MountainProjectCache client: the shared cache plus CacheOnlyInterceptor,
        // under the ServicingCache qualifier.
        return okHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(cacheOnlyInterceptor)
            .build()
    }

    @Singleton
    @Servicing
    @Provides
    fun provideSnotelHttpClient(
        cache: Cache,
        okHttpClient: OkHttpClient,
    ): OkHttpClient {
        // A cache-backed client with no extra interceptors, paired with the ServicingCache variant
        // above.
        return okHttpClient.newBuilder().apply {
            cache(cache)
        }.build()
    }
}
