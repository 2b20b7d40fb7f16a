package com.galrotra.galrotra.featurequery.di

import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.galrotra.featurequery.FishFeatureQueryHandler
import com.galrotra.galrotra.featurequery.FishFeatureQueryHandlerImpl
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The fish layers' tap handler: which fish feature a map tap opens when several lie under it. */
@Module
@InstallIn(SingletonComponent::class)
abstract class FishFeatureQueryModule {
    companion object {
        /** The fish source layers by priority (lower wins): a fishing area over a water access site over its lake. */
        @Provides
        fun provideFishLayerHierarchyMap(): Map<String, Int> = mapOf(
            VariantConfigContract.SourceLayerId.FISHING_AREAS.value to 0,
            VariantConfigContract.SourceLayerId.WATER_ACCESS_SITE.value to 1,
            VariantConfigContract.SourceLayerId.LAKE_GEOMETRY.value to 2,
            VariantConfigContract.SourceLayerId.LAKE_LOCATION.value to 3,
        )

        @Provides
        fun provideFishFeatureQueryHandler(
            layerHierarchyMap: Map<String, @JvmSuppressWildcards Int>,
            @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        ): FishFeatureQueryHandler = FishFeatureQueryHandlerImpl(layerHierarchyMap, defaultDispatcher)
    }
}
