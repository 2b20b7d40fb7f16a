/*
 * Hilt bindings for the offline map layer, installed in the singleton component. It exposes the
 * default offline map and offline content repositories through their interfaces and declares the
 * API and tile store as optional. It also provides two feature objects from their dependencies,
 * and the two DAOs from the offline map database.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.TileRepository
import com.galrotra.data.offline.impl.api.OfflineMapApi
import com.galrotra.data.offline.impl.db.OfflineMapDao
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapTilesetDao
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.feature.offline.download.DefaultObserveContentDownloadFailuresUseCase
import com.galrotra.feature.offline.download.ObserveContentDownloadFailuresUseCase
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.offline.featureAccess.UpdateRequiredMessagingFeatureAccess
import kotlinx.coroutines.CoroutineDispatcher
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The offline map repository over the offline-map database. The offline maps API and the tile
 * store come from their own modules where the build has them ([DefaultOfflineMapRepository] takes
 * them as optional).
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class OfflineMapRepositoryModule {
    @Binds
    abstract fun bindOfflineMapRepository(repository: DefaultOfflineMapRepository): OfflineMapRepository

    @Binds
    abstract fun bindOfflineContentRepository(repository: DefaultOfflineContentRepository): OfflineContentRepository

    /**
     * Lets Optional<OfflineMapApi> be injected; it is present only if another installed module
     * binds OfflineMapApi.
     */
    @BindsOptionalOf
    abstract fun optionalOfflineMapApi(): OfflineMapApi

    /**
     * Same for the tile store: Optional<TileRepository> is empty unless another installed module
     * binds TileRepository.
     */
    @BindsOptionalOf
    abstract fun optionalTileRepository(): TileRepository

    companion object {
        /**
         * Builds the use case from the identity client, the offline content repository and the
         * default dispatcher.
         */
        @Provides
        fun provideObserveContentDownloadFailuresUseCase(
            identityClient: IdentityClient,
            offlineContentRepository: OfflineContentRepository,
            @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        ): ObserveContentDownloadFailuresUseCase =
            DefaultObserveContentDownloadFailuresUseCase(identityClient, offlineContentRepository, defaultDispatcher)

        /**
         * Built with the IO dispatcher together with the feature-treatment and local-override
         * repositories.
         */
        @Provides
        fun provideUpdateRequiredMessagingFeatureAccess(
            featureTreatmentRepository: FeatureTreatmentRepository,
            localOverridesRepository: LocalFeatureOverridesRepository,
            @IODispatcher ioDispatcher: CoroutineDispatcher,
        ): UpdateRequiredMessagingFeatureAccess =
            UpdateRequiredMessagingFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher)

        /**
         * Unscoped, so each injection calls the database's DAO accessor again.
         */
        @Provides
        fun provideOfflineMapDao(database: OfflineMapDatabase): OfflineMapDao = database.offlineMapDao()

        @Provides
        fun provideOfflineMapTilesetDao(database: OfflineMapDatabase): OfflineMapTilesetDao = database.offlineMapTilesetDao()
    }
}
