package com.galrotra.galrotra.layers.lms

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.Authenticated
import com.galrotra.galrotra.layers.di.LMSTagIngestionModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.di.LmsBaseUrl
import galrotra.layermanagementservice.api.di.LmsHttpClient
import galrotra.layermanagementservice.api.di.LmsTagShouldBeActive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * What the app hands the layer management service: its address on the app's API host (of the API
 * environment, so a local API server takes its place), the member's HTTP client and the rule for which
 * tags start active.
 */
@Module
@InstallIn(SingletonComponent::class)
object LmsServiceModule {
    @Provides
    @LmsBaseUrl
    fun provideLmsBaseUrl(@ApplicationContext context: Context, apiDatasource: APIDatasource): HttpUrl =
        "${context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1")}layer-management/".toHttpUrl()

    @Provides
    @LmsHttpClient
    fun provideLmsHttpClient(@Authenticated client: OkHttpClient): OkHttpClient = client

    @Provides
    @LmsTagShouldBeActive
    fun provideLmsTagShouldBeActive(): @JvmSuppressWildcards (String, JSONObject) -> Boolean =
        LMSTagIngestionModule.providesLmsTagShouldBeActiveLambda()
}
