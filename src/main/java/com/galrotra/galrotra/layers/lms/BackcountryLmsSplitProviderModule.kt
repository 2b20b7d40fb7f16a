package com.galrotra.galrotra.layers.lms

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.settings.EmployeeSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import javax.inject.Singleton

/**
 * The layer service's rollout phase for this (backcountry) build.
 */
@Module
@InstallIn(SingletonComponent::class)
class BackcountryLmsSplitProviderModule {
    /** Backcountry offline maps have no LMS tilesets to update, so phase 2 never waits for them. */
    @Provides
    fun provideLmsPhase2TilesetsCheck(): @JvmSuppressWildcards suspend () -> Boolean = { false }

    @Provides
    @Singleton
    fun provideLmsSplitProvider(
        employeeSettings: EmployeeSettings,
        preferencesDataSource: PreferencesDataSource,
        offlineMapsRequireNewTilesets: @JvmSuppressWildcards suspend () -> Boolean,
    ): LMSSplitProvider = LmsSplitProviderImpl(employeeSettings, preferencesDataSource, offlineMapsRequireNewTilesets)
}
