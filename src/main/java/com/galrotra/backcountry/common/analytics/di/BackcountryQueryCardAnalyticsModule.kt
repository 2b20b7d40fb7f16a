/*
 * Gives the app a single query-card analytics manager, built from the map, basemap, activity-mode,
 * viewer and connectivity sources plus the event sender.
 */
package com.galrotra.backcountry.common.analytics.di

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManagerImpl
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.map.MapRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

/** The query cards' analytics, one for the app: it keeps the stack of the loaded cards' properties. */
@Module
@InstallIn(SingletonComponent::class)
object BackcountryQueryCardAnalyticsModule {
    @Provides
    @Singleton
    fun provideBackcountryQueryCardAnalyticsManager(
        basemapRepository: BasemapRepository,
        activityModeManager: ActivityModeManager,
        mapRepository: MapRepository,
        viewerRepository: ViewerRepository,
        connectivityUtils: ConnectivityUtils,
        sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
    ): BackcountryQueryCardAnalyticsManager = BackcountryQueryCardAnalyticsManagerImpl(
        basemapRepository, activityModeManager, mapRepository, viewerRepository, connectivityUtils, sendAnalyticsEventUseCase, mainDispatcher,
    )
}
