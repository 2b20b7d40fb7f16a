/*
 * Builds Retrofit service clients for two search endpoints. Both use the caller's OkHttpClient and
 * take their base URL from a string resource filled in with the identity client's environment. The
 * carto symbols client makes its own JSON converter, while the autocomplete client uses the
 * converter factory it is given.
 */
package com.galrotra.search.searchby.impl.di

import android.content.Context
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.search.R
import com.galrotra.search.network.AutocompleteApi
import com.galrotra.search.network.CartoSymbolsApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object ApiModule {
    fun provideCartoSymbolsApi(
        okHttpClient: OkHttpClient,
        context: Context,
        clientConfig: IdentityClientConfig,
    ): CartoSymbolsApi {
        // The resource is formatted with the environment and the fixed version segment "v1".
        // Retrofit rejects a base URL that does not end in a slash, so the resource must produce
        // one.
        val cartoSymbolsUrl = context.getString(
            R.string.carto_symbols_api_url,
            clientConfig.environment,
            "v1",
        )
        // Response fields this client does not declare are skipped instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }

        return Retrofit.Builder()
            .baseUrl(cartoSymbolsUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(CartoSymbolsApi::class.java)
    }

    fun provideAutocompleteApi(
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory,
        clientConfig: IdentityClientConfig,
        context: Context,
    ): AutocompleteApi {
        // Here the URL resource takes only the environment, with no version argument.
        return Retrofit.Builder()
            .addConverterFactory(converterFactory)
            .baseUrl(
                context.getString(
                    R.string.autocomplete_api_url,
                    clientConfig.environment,
                ),
            )
            .client(okHttpClient)
            .build()
            .create(AutocompleteApi::class.java)
    }
}
