/*
 * Builds the Retrofit client for the telemetry router API. It reuses the app's shared OkHttpClient
 * and Moshi instance, and takes its base URL from TelemetryNetworkConfig.
 */
package com.galrotra.galrotra.dagger.modules

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import galrotra.telemetryevents.data.network.TelemetryNetworkConfig
import galrotra.telemetryevents.data.network.TelemetryRouterApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object TelemetryModule {
    /**
     * Retrofit's builder rejects a base URL that does not end in a slash, so analyticsRouterUrl
     * must end with one.
     */
    @Provides
    fun provideTelemetryRouterApi(
        okHttpClient: OkHttpClient,
        networkConfig: TelemetryNetworkConfig,
        moshi: Moshi
    ): TelemetryRouterApi = Retrofit.Builder()
        .baseUrl(networkConfig.analyticsRouterUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(TelemetryRouterApi::class.java)
}
