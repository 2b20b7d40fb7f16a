/*
 * Hilt bindings for the hunt layers repository, the recent layers repository and the recent layers
 * gate. The layers repository is @Singleton, so its shared collections StateFlow is the same for
 * every consumer. It is built by hand together with its chain of mappers. The other two bindings
 * are unscoped and built fresh on each injection.
 */
package com.galrotra.hunt.layers.di

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.data.HuntLayersRepositoryImpl
import com.galrotra.hunt.layers.data.HuntRecentLayersRepository
import com.galrotra.hunt.layers.data.HuntRecentLayersRepositoryImpl
import com.galrotra.hunt.layers.domain.mappers.HuntCollectionMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerGroupMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeCollectionsMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructureMapper
import com.galrotra.hunt.layers.feature.RecentLayersFeatureAccess
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The hunt layer collections of the layer management service (the layers sheet, the Guide chat's layers), and the
 * layers sheet's recent layers with their gate.
 */
@Module
@InstallIn(SingletonComponent::class)
object HuntLayersModule {
    @Provides
    @Singleton
    fun provideHuntLayersRepository(
        lmsClient: LmsClient,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): HuntLayersRepository {
        // One layer mapper instance is shared by the group mapper, the collection mapper, the tree
        // collections mapper and the repository, so every layer is mapped the same way.
        val layerMapper = HuntLayerMapper()
        // The collection mapper nests the group mapper, which in turn uses the layer mapper; it
        // also gets the client for service lookups.
        val collectionMapper = HuntCollectionMapper(HuntLayerGroupMapper(layerMapper), layerMapper, lmsClient)
        // The tree collections mapper also receives the default dispatcher, the same one the
        // repository uses for its sharing scope.
        return HuntLayersRepositoryImpl(
            lmsClient,
            HuntTreeStructureMapper(),
            HuntTreeCollectionsMapper(collectionMapper, layerMapper, lmsClient, defaultDispatcher),
            layerMapper,
            defaultDispatcher,
        )
    }

    /**
     * Recent layers are kept through the preferences data source.
     */
    @Provides
    fun provideHuntRecentLayersRepository(preferencesDataSource: PreferencesDataSource): HuntRecentLayersRepository =
        HuntRecentLayersRepositoryImpl(preferencesDataSource)

    /**
     * Gate for the recent layers list, built like the active layers gate from remote treatments,
     * local overrides and the IO dispatcher.
     */
    @Provides
    fun provideRecentLayersFeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): RecentLayersFeatureAccess = RecentLayersFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher)
}
