package com.galrotra.data.offline.impl

import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.TileRepository
import com.galrotra.data.offline.impl.api.OfflineMapApi
import com.galrotra.data.offline.impl.db.OfflineMapDao
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapTilesetDao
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

    @BindsOptionalOf
    abstract fun optionalOfflineMapApi(): OfflineMapApi

    @BindsOptionalOf
    abstract fun optionalTileRepository(): TileRepository

    companion object {
        @Provides
        fun provideOfflineMapDao(database: OfflineMapDatabase): OfflineMapDao = database.offlineMapDao()

        @Provides
        fun provideOfflineMapTilesetDao(database: OfflineMapDatabase): OfflineMapTilesetDao = database.offlineMapTilesetDao()
    }
}
