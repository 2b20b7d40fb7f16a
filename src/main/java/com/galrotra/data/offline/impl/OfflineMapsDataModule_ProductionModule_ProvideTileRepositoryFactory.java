package com.galrotra.data.offline.impl;

import com.galrotra.data.offline.TileRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDataModule_ProductionModule_ProvideTileRepositoryFactory implements Provider {
    /**
     * The nested production module's singleton turns the default factory into the repository; null
     * is rejected with NullPointerException.
     */
    public static TileRepository provideTileRepository(DefaultTileRepository.Factory defaultFactory) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsDataModule.ProductionModule.INSTANCE.provideTileRepository(defaultFactory));
    }
}
