package com.galrotra.data.offline.impl.api

import android.content.Context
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

object OfflineMapsApiModule {

    fun provideOfflineMapApi(
        converterFactory: Converter.Factory,
        offlineMapsApiUrl: HttpUrl,
        okHttpClient: OkHttpClient,
    ): OfflineMapApi {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .baseUrl(offlineMapsApiUrl)
            .build()

        return retrofit.create(OfflineMapApi::class.java)
    }

    fun provideTilestoreGrpcChannel(
        context: Context,
        coroutineDispatcher: CoroutineDispatcher,
        tilestoreUrl: String,
    ): ManagedChannel {
        // Transport security enables TLS to the tilestore target. The flow-control window is set
        // to WINDOW_SIZE, narrowed to Int because the builder takes an Int.
        val okHttpChannelBuilder = OkHttpChannelBuilder
            .forTarget(tilestoreUrl)
            .useTransportSecurity()
            .flowControlWindow(WINDOW_SIZE.toInt())
        // The Android wrapper uses the context to follow network changes, and call work runs on
        // the dispatcher's executor.
        return AndroidChannelBuilder.usingBuilder(okHttpChannelBuilder)
            .executor(coroutineDispatcher.asExecutor())
            .context(context)
            .build()
    }

    class ProductionModule {

        fun provideTilestoreStub(
            channel: ManagedChannel,
            credentials: CallCredentials,
        ): SyncGrpcKt.SyncCoroutineStub =
            SyncGrpcKt.SyncCoroutineStub(channel).withCallCredentials(credentials)
    }
}
