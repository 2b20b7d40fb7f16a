/*
 * Provides the offroute backend's Retrofit API and the on-device routing engine through static
 * factories. The API's base URL comes from providesRoutesApiUrlV1, and its JSON handling from one
 * shared Json.
 */
package com.galrotra.offroute.impl.di

import com.galrotra.network.getBaseUrl
import com.galrotra.offroute.impl.network.OffrouteApi
import kotlinx.serialization.json.Json
import mobile.RoutingEngine
import mobile.TileProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Provision of the offroute backend API and the on-device routing engine.
 */
internal abstract class OffrouteImplModule {
    companion object {
        /**
         * Ignoring unknown keys lets responses carrying fields absent from the models decode
         * instead of failing.
         */
        private val offrouteJson = Json { ignoreUnknownKeys = true }

        /**
         * Bodies are (de)serialized by offrouteJson as UTF-8 JSON; Retrofit rejects a base url
         * that does not end in a slash.
         */
        fun providesRoutesAPI(client: OkHttpClient, url: HttpUrl): OffrouteApi =
            Retrofit.Builder()
                .addConverterFactory(
                    offrouteJson.asConverterFactory("application/json; charset=utf-8".toMediaType())
                )
                .baseUrl(url)
                .client(client)
                .build()
                .create(OffrouteApi::class.java)

        fun providesRoutesApiUrlV1(): HttpUrl = getBaseUrl("v1").toHttpUrl()

        /**
         * The engine reads its routing graph through [provider].
         */
        fun providesRoutingEngine(provider: TileProvider): RoutingEngine = RoutingEngine(provider)
    }
}
