/*
 * Hilt bindings in the singleton component for the basemap preferences DAO and the basemap
 * repository, so the app shares one instance of each. The DAO's work is given the IO dispatcher.
 */
package com.galrotra.galrotra.basemaps.v2

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDaoImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BasemapModule {
    /**
     * Takes PreferencesDataSource, a different type from the similarly named PreferencesDatasource
     * the repository takes.
     */
    @Provides
    @Singleton
    internal fun provideBasemapPreferencesDao(preferencesDataSource: PreferencesDataSource): BasemapPreferencesDao =
        BasemapPreferencesDaoImpl(preferencesDataSource, Dispatchers.IO)

    /**
     * The repository gets both stores: PreferencesDatasource holds the basemap, and the DAO holds
     * the imagery for each map mode.
     */
    @Provides
    @Singleton
    fun provideBasemapRepository(
        preferencesDatasource: PreferencesDatasource,
        basemapPreferencesDao: BasemapPreferencesDao,
    ): BasemapRepository = BasemapRepositoryImpl(preferencesDatasource, basemapPreferencesDao)
}
