/*
 * Supplies the TileRepository chosen by OfflineMapsDataModule.ProductionModule, which receives a
 * DefaultTileRepository.Factory resolved from the held provider. Each get() asks again and caches
 * nothing; the static method serves callers that already hold a factory.
 */
package com.galrotra.data.offline.impl;

import com.galrotra.data.offline.TileRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsDataModule_ProductionModule_ProvideTileRepositoryFactory implements Provider {
    private final Provider<DefaultTileRepository.Factory> defaultFactoryProvider;

    public OfflineMapsDataModule_ProductionModule_ProvideTileRepositoryFactory(Provider<DefaultTileRepository.Factory> defaultFactoryProvider) {
        this.defaultFactoryProvider = defaultFactoryProvider;
    }

    @Override
    public TileRepository get() {
        return provideTileRepository(defaultFactoryProvider.get());
    }

    public static TileRepository provideTileRepository(DefaultTileRepository.Factory defaultFactory) {
        // A null repository from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(OfflineMapsDataModule.ProductionModule.INSTANCE.provideTileRepository(defaultFactory));
    }
}
