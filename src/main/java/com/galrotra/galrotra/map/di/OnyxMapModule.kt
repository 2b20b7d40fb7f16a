package com.galrotra.galrotra.map.di

import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.map.onyx.OnyxFilterExpressions
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.map.MapNetworkProvider
import com.galrotra.map.onyx.UserIdProvider
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull

/** What the Onyx map view (OnxOnyxView) is built with: its HTTP bridge, the user's id and the trail filters. */
@Module
@InstallIn(SingletonComponent::class)
object OnyxMapModule {

    @Provides
    fun provideMapNetworkProvider(service: ONXMapHttpService): MapNetworkProvider = service

    /** The signed-in user's id, null when nobody is signed in. */
    @Provides
    @Singleton
    fun provideUserIdProvider(identityClient: IdentityClient): UserIdProvider =
        UserIdProvider { identityClient.userFlow.firstOrNull()?.userId }

    @Provides
    @Singleton
    fun provideOnyxLayerFilterProvider(): OnyxLayerFilterProvider = OnyxFilterExpressions()
}
