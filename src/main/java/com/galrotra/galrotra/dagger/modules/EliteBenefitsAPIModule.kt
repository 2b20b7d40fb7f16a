/*
 * Builds the Retrofit client for EliteBenefitsAPI over the injected OkHttpClient, with its own
 * Moshi setup.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context

import com.galrotra.galrotra.R
import com.galrotra.galrotra.moshi.adapters.UnescapedStringAdapter
import com.galrotra.galrotra.retrofit.EliteBenefitsAPI
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object EliteBenefitsAPIModule {

    @Provides
    fun provideEliteBenefitsAPI(
        okHttpClient: OkHttpClient,
        @ApplicationContext context: Context
    ): EliteBenefitsAPI {
        // Formats the elite_benefits_url resource with "v1" as its argument; Retrofit rejects a
        // base URL that does not end in a slash.
        val baseUrl = context.getString(R.string.elite_benefits_url, "v1")

        // This Moshi lacks the Date, Instant, UUID and Uri adapters bound in AppModule.
        // KotlinJsonAdapterFactory is added first, so UnescapedStringAdapter is consulted only for
        // types that factory declines.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(UnescapedStringAdapter())
            .build()

        // Unscoped, so each injection builds a new Moshi and Retrofit.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
            .create(EliteBenefitsAPI::class.java)
    }
}
