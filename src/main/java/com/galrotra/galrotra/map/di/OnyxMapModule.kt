package com.galrotra.galrotra.map.di

import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.map.onyx.OnyxFilterExpressions
import com.galrotra.map.MapNetworkProvider
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** What the Onyx map view (OnxOnyxView) is built with: its HTTP bridge and the trail filters (the user's id: AppModule). */
@Module
@InstallIn(SingletonComponent::class)
object OnyxMapModule {

    @Provides
    fun provideMapNetworkProvider(service: ONXMapHttpService): MapNetworkProvider = service

    @Provides
    @Singleton
    fun provideOnyxLayerFilterProvider(): OnyxLayerFilterProvider = OnyxFilterExpressions()
}
