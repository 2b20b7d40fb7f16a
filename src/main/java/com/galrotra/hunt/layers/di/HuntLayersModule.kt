package com.galrotra.hunt.layers.di

import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.data.HuntLayersRepositoryImpl
import com.galrotra.hunt.layers.domain.mappers.HuntCollectionMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerGroupMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeCollectionsMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructureMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/** The hunt layer collections of the layer management service (the layers sheet, the Guide chat's layers). */
@Module
@InstallIn(SingletonComponent::class)
object HuntLayersModule {
    @Provides
    @Singleton
    fun provideHuntLayersRepository(
        lmsClient: LmsClient,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): HuntLayersRepository {
        val layerMapper = HuntLayerMapper()
        val collectionMapper = HuntCollectionMapper(HuntLayerGroupMapper(layerMapper), layerMapper, lmsClient)
        return HuntLayersRepositoryImpl(
            lmsClient,
            HuntTreeStructureMapper(),
            HuntTreeCollectionsMapper(collectionMapper, layerMapper, lmsClient, defaultDispatcher),
            layerMapper,
            defaultDispatcher,
        )
    }
}
