/*
 * Dagger/Hilt wiring for offline-map networking in the singleton component: a Retrofit REST client
 * built on the authenticated OkHttp client, and one gRPC channel to the tile store. The nested
 * ProductionModule wraps that channel in a coroutine stub that carries call credentials, so stub
 * calls reuse the shared connection.
 */
package com.galrotra.data.offline.impl.api

import android.content.Context
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.measurement.bytes.MebiBytes
import com.galrotra.galrotra.dagger.modules.Authenticated
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import com.galrotra.tilestore.v1.SyncGrpcKt
import io.grpc.CallCredentials
import io.grpc.ManagedChannel
import io.grpc.android.AndroidChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object OfflineMapsApiModule {

    @Provides
    fun provideOfflineMapApi(
        converterFactory: Converter.Factory,
        @Named("OfflineMapsBaseUrl") offlineMapsApiUrl: HttpUrl,
        @Authenticated okHttpClient: OkHttpClient,
    ): OfflineMapApi {
        // Relative endpoint paths in OfflineMapApi resolve against this base URL, and the
        // authenticated client's interceptors apply to every request.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .baseUrl(offlineMapsApiUrl)
            .build()

        return retrofit.create(OfflineMapApi::class.java)
    }

    /**
     * Scoped as a singleton, so every stub in the app shares one connection to the tile store.
     */
    @Provides
    @Singleton
    fun provideTilestoreGrpcChannel(
        @ApplicationContext context: Context,
        @IODispatcher coroutineDispatcher: CoroutineDispatcher,
        @Named("TilestoreUrl") tilestoreUrl: String,
    ): ManagedChannel {
        // TLS is required, and the per-stream flow-control window is 4 MiB (4,194,304 bytes),
        // which fits in Int.
        val okHttpChannelBuilder = OkHttpChannelBuilder
            .forTarget(tilestoreUrl)
            .useTransportSecurity()
            .flowControlWindow(WINDOW_SIZE.b.toInt())
        // Passing the application context lets grpc-android watch connectivity and reconnect the
        // channel, and call work runs on the IO dispatcher's threads.
        return AndroidChannelBuilder.usingBuilder(okHttpChannelBuilder)
            .executor(coroutineDispatcher.asExecutor())
            .context(context)
            .build()
    }

    @Module
    @InstallIn(SingletonComponent::class)
    class ProductionModule {

        /**
         * Unscoped, so each injection gets a new stub, but all of them share the singleton
         * channel.
         */
        @Provides
        fun provideTilestoreStub(
            channel: ManagedChannel,
            credentials: CallCredentials,
        ): SyncGrpcKt.SyncCoroutineStub =
            SyncGrpcKt.SyncCoroutineStub(channel).withCallCredentials(credentials)
    }
}

/**
 * Top-level so the channel builder can read it.
 */
val WINDOW_SIZE = MebiBytes(4.0).toBytes()
