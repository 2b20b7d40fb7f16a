/*
 * Builds Retrofit clients for the collections, photos, markups and routes APIs, each from a
 * caller-supplied OkHttpClient and base HttpUrl, with the shared JSON_CONVERTER handling bodies.
 * The nested ProductionModule produces "v1" base URLs meant to be passed into the matching builder
 * functions, which keep no state between calls.
 */
package com.galrotra.network.di

import com.galrotra.network.JSON_CONVERTER
import com.galrotra.network.collections.api.CollectionsAPI
import com.galrotra.network.getBaseUrl
import com.galrotra.network.getContentCollectionsUrl
import com.galrotra.network.markups.api.MarkupsAPI
import com.galrotra.network.photos.api.PhotosAPI
import com.galrotra.network.routes.api.RoutesAPI
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Manages the [Retrofit] creation and setup for user-created content.
 */
object UserCreatedContentNetworkModule {
    /**
     * Provides created content API for collection endpoints
     */
    fun providesCollectionsAPI(
        okHttpClient: OkHttpClient,
        collectionsApiUrl: HttpUrl
    ): CollectionsAPI {
        // A new Retrofit instance is built on every call and nothing is cached. Retrofit rejects a
        // base URL whose path does not end in "/" by throwing IllegalArgumentException here.
        return Retrofit.Builder()
            .addConverterFactory(
                JSON_CONVERTER.asConverterFactory(
                    "application/json; charset=utf-8".toMediaType(),
                )
            )
            .baseUrl(collectionsApiUrl)
            .client(okHttpClient)
            .build()
            .create(CollectionsAPI::class.java)
    }

    /**
     * Provides created content API for photo endpoints
     */
    fun providePhotosAPI(
        okHttpClient: OkHttpClient,
        photosApiUrl: HttpUrl
    ): PhotosAPI {
        // Only the base URL and created interface differ from the other builders, so a converter
        // or media type change must be repeated in all four.
        return Retrofit.Builder()
            .addConverterFactory(
                JSON_CONVERTER.asConverterFactory(
                    "application/json; charset=utf-8".toMediaType(),
                )
            )
            .baseUrl(photosApiUrl)
            .client(okHttpClient)
            .build()
            .create(PhotosAPI::class.java)
    }

    /**
     * Provides created content API for markup endpoints
     */
    fun providesMarkupsAPI(
        okHttpClient: OkHttpClient,
        markupsApiUrl: HttpUrl
    ): MarkupsAPI {
        // Markups get their own Retrofit instance even though production gives them the same base
        // URL source as photos and routes.
        return Retrofit.Builder()
            .addConverterFactory(
                JSON_CONVERTER.asConverterFactory(
                    "application/json; charset=utf-8".toMediaType(),
                )
            )
            .baseUrl(markupsApiUrl)
            .client(okHttpClient)
            .build()
            .create(MarkupsAPI::class.java)
    }

    /**
     * Provides created content API for route endpoints
     */
    fun providesRoutesAPI(
        okHttpClient: OkHttpClient,
        routesApiUrl: HttpUrl
    ): RoutesAPI {
        // create returns a proxy that turns each RoutesAPI method call into an HTTP request sent
        // through the given OkHttpClient.
        return Retrofit.Builder()
            .addConverterFactory(
                JSON_CONVERTER.asConverterFactory(
                    "application/json; charset=utf-8".toMediaType(),
                )
            )
            .baseUrl(routesApiUrl)
            .client(okHttpClient)
            .build()
            .create(RoutesAPI::class.java)
    }

    /**
     * Production version of this module
     */
    class ProductionModule {
        fun providePhotosApiUrl(): HttpUrl {
            // toHttpUrl throws IllegalArgumentException if the string from getBaseUrl is not a
            // well-formed http or https URL.
            return getBaseUrl("v1").toHttpUrl()
        }

        fun providesMarkupsApiUrl(): HttpUrl {
            return getBaseUrl("v1").toHttpUrl()
        }

        fun providesCollectionsApiUrl(): HttpUrl {
            // Collections is the only API whose production base comes from
            // getContentCollectionsUrl instead of getBaseUrl.
            return getContentCollectionsUrl("v1").toHttpUrl()
        }

        fun providesRoutesApiUrl(): HttpUrl {
            return getBaseUrl("v1").toHttpUrl()
        }
    }
}
