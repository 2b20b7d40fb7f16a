/*
 * Binds TileRepository in the Hilt singleton component, so the app shares one
 * DefaultTileRepository created with 30,000 as its storageAlertThresholdMB argument.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.TileRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The outer class only groups the module; the Hilt annotations sit on ProductionModule.
 */
internal class OfflineMapsDataModule {

    @Module
    @InstallIn(SingletonComponent::class)
    object ProductionModule {

        @Provides
        @Singleton
        fun provideTileRepository(defaultFactory: DefaultTileRepository.Factory): TileRepository =
            defaultFactory.create(30_000L)
    }
}
