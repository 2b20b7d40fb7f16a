package com.galrotra.galrotra.map.di

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.AndroidConnectivityUtils
import com.galrotra.core.network.connectivity.ConnectivityUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * App-wide bindings the map view is the first to need (its connectivity checks and the layer
 * service's HTTP client). Drop a binding here once the module that owns it provides it.
 */
@Module
@InstallIn(SingletonComponent::class)
object MapSharedBindingsModule {

    /**
     * The device's connectivity. Whether bandwidth-constrained connections may be used is not
     * resolved here (its feature access is not in the app yet), so they count as not connected.
     */
    @Provides
    @Singleton
    fun provideConnectivityUtils(
        @ApplicationContext context: Context,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        scope: CoroutineScope,
    ): ConnectivityUtils = AndroidConnectivityUtils(
        context,
        MutableStateFlow<Boolean?>(null),
        context.getSystemService(ConnectivityManager::class.java),
        context.getSystemService(PowerManager::class.java),
        context.getSystemService(TelephonyManager::class.java),
        ioDispatcher,
        scope,
    )

    /**
     * The base HTTP client (the one the layer service and the authenticated clients build on), with
     * the app's timeouts. OkHttpModule's unauthenticated client (app headers, bandwidth policy) should
     * take its place once its interceptors are bound.
     */
    @Provides
    @Singleton
    fun provideBaseOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build()
}
