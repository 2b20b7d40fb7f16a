/*
 * Builds the Retrofit client for the API interface over the injected OkHttpClient, with its own
 * extra interceptor.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.BigQueryApi
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.BigQueryInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object BigQueryApiModule {

    @Provides
    fun provideBigQueryApi(
        okHttpClient: OkHttpClient,
        bigQueryInterceptor: BigQueryInterceptor
    ): BigQueryApi {

        // newBuilder copies the base client's settings and shares its connection pool, so adding
        // the interceptor here leaves the injected client unchanged.
        val client = okHttpClient.newBuilder()
            .addInterceptor(bigQueryInterceptor)
            .build()

        // Unscoped, so each injection builds a new Retrofit; relative endpoint paths resolve
        // against the base URL, whose trailing slash Retrofit requires, and bodies are converted
        // with Gson.
        return Retrofit.Builder()
            .baseUrl("https://www.mapsapp.example/api/v2/in-app-message/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BigQueryApi::class.java)
    }
}
