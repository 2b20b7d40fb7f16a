/*
 * Provides a single OkHttp disk cache shared by every client that injects Cache.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache

/**
 * Dagger Hilt module providing the cache used for snotel and climb data.
 **/
@Module
@InstallIn(SingletonComponent::class)
object CacheModule {
    @Provides
    @Singleton
    fun provideSnotelAndClimbCache(
        @ApplicationContext context: Context
    ): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache keeps on disk before evicting
        // old entries.
        val cacheSize = 10 * 1024 * 1024
        // Resolves to <filesDir>/cache/snotel, outside the system cache directory, so Android does
        // not clear it under storage pressure.
        val cacheDirectory = File("${context.filesDir}${File.separator}cache${File.separator}snotel")
        return Cache(cacheDirectory, cacheSize.toLong())
    }
}
