/*
 * Supplies the fish feature's saved lake filters to Hilt in the app-wide singleton component. A
 * serializer feeds a DataStore of FilterData kept in one JSON file. The repository reads and
 * writes through that DataStore, and the sign-out cleaner works through the repository.
 */
package com.galrotra.fish.impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.galrotra.fish.domain.ClearFishDataOnLogout
import com.galrotra.fish.filters.FilterData
import com.galrotra.fish.filters.FilterDataRepository
import com.galrotra.fish.impl.ClearFishDataOnLogoutImpl
import com.galrotra.fish.impl.filters.FilterDataDataStoreSerializer
import com.galrotra.fish.impl.filters.FilterDataRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The lake filters the user set (one DataStore file for the app's lifetime), and their clearing on sign-out. */
@Module
@InstallIn(SingletonComponent::class)
abstract class FilterDataModule {
    companion object {
        /**
         * Singleton so that only one DataStore ever owns filter_data.json. DataStore allows a
         * single active instance per file, and a second one on the same file fails when it is
         * used.
         */
        @Provides
        @Singleton
        fun provideFiltersDataStore(
            @ApplicationContext context: Context,
            filterDataDataStoreSerializer: FilterDataDataStoreSerializer,
        ): DataStore<FilterData> =
            DataStoreFactory.create(filterDataDataStoreSerializer) { context.dataStoreFile("filter_data.json") }

        @Provides
        fun provideFilterDataDataStoreSerializer(): FilterDataDataStoreSerializer = FilterDataDataStoreSerializer()

        /**
         * Unscoped, so each injection gets a new repository object. All of them share the
         * singleton DataStore, so they see the same filters.
         */
        @Provides
        fun provideFilterDataRepository(dataStore: DataStore<FilterData>): FilterDataRepository =
            FilterDataRepositoryImpl(dataStore)

        @Provides
        fun provideClearFishDataOnLogout(filterDataRepository: FilterDataRepository): ClearFishDataOnLogout =
            ClearFishDataOnLogoutImpl(filterDataRepository)
    }
}
