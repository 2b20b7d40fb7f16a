/*
 * Provides the waterbody screens' dependencies to Hilt in the singleton component. Lake details
 * come through the SupergraphClient. Fishing-area favorites combine a local source on the
 * Preferences DataStore with a remote source on the supergraph. User preferences and map
 * operations are adapted from app-wide services by helper modules. The toolbar text comes from
 * Android resources through the application context. No provider is scoped, so each injection gets
 * a new object.
 */
package com.galrotra.fish.impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.fish.FishingAreaFavoriteRepository
import com.galrotra.fish.domain.MapOperations
import com.galrotra.fish.domain.UserPreferences
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.impl.data.repository.FishingAreaFavoriteLocalSourceImpl
import com.galrotra.fish.impl.data.repository.FishingAreaFavoriteRemoteSourceImpl
import com.galrotra.fish.impl.data.repository.FishingAreaFavoriteRepositoryImpl
import com.galrotra.fish.impl.data.repository.WaterbodyRepositoryImpl
import com.galrotra.fish.ui.AmenityIconMapper
import com.galrotra.fish.ui.AmenityIconMapperImpl
import com.galrotra.fish.ui.di.AndroidToolbarStrings
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel
import com.galrotra.galrotra.featurequery.FishMapOperationsModule
import com.galrotra.galrotra.featurequery.FishUserPreferencesModule
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The waterbody screens' data: the lake details on the supergraph, fishing area favorites, the user's units, the map. */
@Module
@InstallIn(SingletonComponent::class)
object WaterbodyDataModule {

    @Provides
    fun provideWaterbodyRepository(supergraphClient: SupergraphClient): WaterbodyRepository = WaterbodyRepositoryImpl(supergraphClient)

    /**
     * The Preferences DataStore is injected from elsewhere in the graph. Both sources are created
     * fresh here and are held only by this one repository.
     */
    @Provides
    fun provideFishingAreaFavoriteRepository(
        dataStore: DataStore<Preferences>,
        supergraphClient: SupergraphClient,
    ): FishingAreaFavoriteRepository =
        FishingAreaFavoriteRepositoryImpl(FishingAreaFavoriteLocalSourceImpl(dataStore), FishingAreaFavoriteRemoteSourceImpl(supergraphClient))

    @Provides
    fun provideUserPreferences(preferencesDatasource: PreferencesDatasource): UserPreferences =
        FishUserPreferencesModule.provideUserPreferences(preferencesDatasource)

    /**
     * Built on the application context, which outlives any activity, so ToolbarViewModel holding
     * these strings keeps no screen alive.
     */
    @Provides
    fun provideToolbarStrings(@ApplicationContext context: Context): ToolbarViewModel.Strings = AndroidToolbarStrings(context)

    @Provides
    fun provideAmenityIconMapper(): AmenityIconMapper = AmenityIconMapperImpl()

    /**
     * FishMapOperationsModule turns the app-wide MapRepository into the fish feature's
     * MapOperations.
     */
    @Provides
    fun provideMapOperations(mapRepository: MapRepository): MapOperations = FishMapOperationsModule.provideMapOperations(mapRepository)
}
