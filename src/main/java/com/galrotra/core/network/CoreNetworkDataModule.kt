/*
 * Supplies app-wide bindings: one singleton Json, a Retrofit converter built on that Json, and the
 * power and telephony system services from the application context.
 */
package com.galrotra.core.network

import android.content.Context
import android.os.PowerManager
import android.telephony.TelephonyManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Kotlin serialization json, converter factory and system services.
 */
@Module
@InstallIn(SingletonComponent::class)
interface CoreNetworkDataModule {
    companion object {
        @Singleton
        @Provides
        fun provideJson(): Json = Json {
            // Unknown JSON fields are skipped instead of failing decoding.
            ignoreUnknownKeys = true
        }

        /**
         * This is unscoped, so each injection gets a new factory, but all share the singleton
         * Json.
         */
        @Provides
        fun provideConverterFactory(json: Json):
            Converter.Factory = json.asConverterFactory(
            "application/json; charset=UTF8".toMediaType()
        )

        @Provides
        fun providePowerManager(@ApplicationContext context:
            Context): PowerManager = context.getSystemService(PowerManager::class.java)

        /**
         * The return type is nullable, so injection sites must handle a missing telephony service.
         */
        @Provides
        fun provideTelephonyManager(@ApplicationContext context:
            Context): TelephonyManager? = context.getSystemService(TelephonyManager::class.java)
    }
}
