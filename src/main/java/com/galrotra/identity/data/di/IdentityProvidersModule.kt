/*
 * Wires up the networking pieces for identity. It provides an AppAuth configuration whose
 * connections go through IdentityConnectionBuilder and an AuthorizationService built from that
 * configuration. It also provides service endpoints loaded from an asset chosen by environment,
 * and a Retrofit IdentityApi. provideAuthorizationService takes the result of
 * provideAppAuthConfiguration, so that one must be built first. Both the endpoint config and
 * Retrofit rest on clientConfig.baseUrl, so endpoint calls and API calls reach the same host.
 */
package com.galrotra.identity.data.di

import android.content.Context
import com.galrotra.identity.data.IdentityConnectionBuilder
import com.galrotra.identity.data.ext.versionName
import com.galrotra.identity.data.network.IdentityApi
import com.galrotra.identity.domain.IdentityClientConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.BufferedReader
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Internal module for provision of networking classes.
 */
object IdentityProvidersModule {

    fun provideAppAuthConfiguration(context: Context): AppAuthConfiguration =
        AppAuthConfiguration.Builder()
            .setConnectionBuilder(IdentityConnectionBuilder(context.versionName()))
            .build()

    fun provideAuthorizationService(
        context: Context,
        appAuthConfiguration: AppAuthConfiguration
    ): AuthorizationService = AuthorizationService(context, appAuthConfiguration)

    /**
     * For environment dev, the asset read is auth_config_dev.json. If that asset is missing,
     * assets.open throws an IOException.
     */
    fun provideAuthorizationServiceConfiguration(context: Context, clientConfig: IdentityClientConfig): AuthorizationServiceConfiguration {
        val fileName = "auth_config_${clientConfig.environment}.json"
        val inputStream = context.assets.open(fileName)
        val jsonText = inputStream.bufferedReader().use(BufferedReader::readText)
        // Endpoints may be given relative to the environment's identity base URL.
        val json = JSONObject(jsonText).apply {
            // Each value is resolved against baseUrl: a value of /oauth/token becomes the base
            // URL's scheme and host plus that path, while an absolute URL stays unchanged. Keys
            // are copied into a list first so put can replace values during the loop.
            keys().asSequence().toList().forEach { put(it, URI(clientConfig.baseUrl).resolve(getString(it)).toString()) }
        }
        return AuthorizationServiceConfiguration.fromJson(json)
    }

    fun provideIdentityApi(
        clientConfig: IdentityClientConfig
    ): IdentityApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        // Redirects are not followed, so a 3xx response reaches the caller as it is. Connect and
        // read each time out after 10 seconds.
        val httpClient =
            OkHttpClient.Builder()
                .followRedirects(false)
                .readTimeout(
                    10L,
                    TimeUnit.SECONDS
                )
                .connectTimeout(
                    10L,
                    TimeUnit.SECONDS
                )
                .build()

        // Retrofit requires the base URL to end in a slash, so clientConfig.baseUrl must end in
        // one.
        val retrofit = Retrofit.Builder()
            .baseUrl(clientConfig.baseUrl)
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        return retrofit.create(IdentityApi::class.java)
    }
}
