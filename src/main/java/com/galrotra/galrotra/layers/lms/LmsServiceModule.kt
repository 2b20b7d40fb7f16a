package com.galrotra.galrotra.layers.lms

import com.galrotra.galrotra.layers.di.LMSTagIngestionModule
import com.galrotra.network.getBaseUrl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.di.LmsBaseUrl
import galrotra.layermanagementservice.api.di.LmsTagShouldBeActive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/**
 * What the app hands the layer management service: its address on the app's API host and the rule
 * for which tags start active.
 */
@Module
@InstallIn(SingletonComponent::class)
object LmsServiceModule {
    @Provides
    @LmsBaseUrl
    fun provideLmsBaseUrl(): HttpUrl = "${getBaseUrl("v1")}layer-management/".toHttpUrl()

    @Provides
    @LmsTagShouldBeActive
    fun provideLmsTagShouldBeActive(): @JvmSuppressWildcards (String, JSONObject) -> Boolean =
        LMSTagIngestionModule.providesLmsTagShouldBeActiveLambda()
}
