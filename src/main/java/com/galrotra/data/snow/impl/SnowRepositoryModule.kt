package com.galrotra.data.snow.impl

import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.data.snow.SnowRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The ski zones' offline downloads (a zone's map and queries through the offline content repository). */
@Module
@InstallIn(SingletonComponent::class)
internal object SnowRepositoryModule {
    @Provides
    @Singleton
    fun provideSnowRepository(supergraphClient: SupergraphClient, offlineContentRepository: OfflineContentRepository): SnowRepository =
        DefaultSnowRepository(supergraphClient, offlineContentRepository)
}
