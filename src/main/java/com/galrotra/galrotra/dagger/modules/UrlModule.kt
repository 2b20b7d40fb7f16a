/*
 * Dagger Hilt bindings that turn string-resource URL templates into endpoint addresses, filling
 * each template with APIDatasource.apiEnvironment and, where the template takes it, a version
 * path; only the tilestore address can come instead from APIDatasource.localServer.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds service URLs from string resources for the current API environment.
 * The HttpUrl providers require a valid URL format.
 */
@Module
@InstallIn(SingletonComponent::class)
object UrlModule {
    /**
     * Fills offline_maps_url with the environment and "v2"; toHttpUrl throws
     * IllegalArgumentException when the formatted text is not an http or https URL.
     */
    @Provides
    @Named("OfflineMapsBaseUrl")
    fun provideOfflineMapsApiUrl(@ApplicationContext context: Context, apiDatasource: APIDatasource): HttpUrl =
        context.getString(R.string.offline_maps_url, apiDatasource.apiEnvironment, "v2").toHttpUrl()

    /**
     * Uses the same server_url template as XgpsAPI, with "v1/stylesheet" passed as the path
     * argument.
     */
    @Provides
    @Named("StyleBaseUrl")
    fun provideStyleUrl(@ApplicationContext context: Context, apiDatasource: APIDatasource): HttpUrl =
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1/stylesheet").toHttpUrl()

    /**
     * A local server yields host and port joined by a colon, with no scheme or path; OkHttp
     * reports the scheme's default port when none was given, and this String is never parsed as a
     * URL here.
     */
    @Provides
    @Named("TilestoreUrl")
    fun provideTilestoreUrl(@ApplicationContext context: Context, apiDatasource: APIDatasource): String =
        apiDatasource.localServer?.let { "${it.host}:${it.port}" }
            ?: context.getString(R.string.tilestore_grpc_url, apiDatasource.apiEnvironment)
}
