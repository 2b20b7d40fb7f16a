/*
 * Supplies dependencies for the offline map repository. These are the tile store database name, a
 * basic-subscription check derived from the viewer's subscription stream, and gRPC call
 * credentials backed by JWT credentials.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.data.offline.impl.DefaultOfflineMapRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.storage.JwtCallCredentials
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.grpc.CallCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Dagger module for offline maps.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object OfflineMapsModule {

    /**
     * This is bound as an unqualified String, so any unqualified String request in the singleton
     * graph resolves to this name.
     */
    @Provides
    fun provideTileDatabaseName(): String = "galrotra.backcountry.tilestore"

    @Provides
    fun provideUserSubscriptionProvider(
        viewerRepository: ViewerRepository
    ): DefaultOfflineMapRepository.UserSubscriptionProvider = object : DefaultOfflineMapRepository.UserSubscriptionProvider {
        // mapNotNull skips emissions where the subscription is null, so the flow emits nothing
        // until a subscription is known.
        override fun userHasBasicSubscriptionFlow(userId: String): Flow<Boolean> =
            viewerRepository.subscriptionFlow.mapNotNull { it?.isBasic() }
    }

    @Provides
    fun provideTilestoreCredentials(
        jwtCallCredentials: JwtCallCredentials
    ): CallCredentials = jwtCallCredentials
}
