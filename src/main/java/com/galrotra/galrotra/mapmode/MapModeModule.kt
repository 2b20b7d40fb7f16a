package com.galrotra.galrotra.mapmode

import android.app.Application
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaver
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaverImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The map-mode filters' use cases and their saver. */
@Module
@InstallIn(SingletonComponent::class)
object MapModeModule {
    @Provides
    fun provideUserUnitsUseCase(
        preferencesDatasource: PreferencesDatasource,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): UserUnitsUseCase = UserUnitsUseCase(preferencesDatasource, ioDispatcher)

    @Provides
    fun provideResourceToStringUseCase(application: Application): ResourceToStringUseCase =
        ResourceToStringUseCase(application)

    // One saver per app: its DataStore allows a single instance per file.
    @Provides
    @Singleton
    fun provideMapModeFilterDataSaver(
        application: Application,
        viewerRepository: ViewerRepository,
        userUnits: UserUnitsUseCase,
    ): MapModeFilterDataSaver = MapModeFilterDataSaverImpl(application, viewerRepository, userUnits)

    /**
     * The app's one loading indicator (the map-mode filters report their reloads to it); a load
     * showing longer than [LOADING_FAIL_SAFE_MILLIS] is taken as stuck and hidden.
     */
    @Provides
    @Singleton
    fun provideLoadingIndicatorService(appScope: CoroutineScope, send: SendAnalyticsEventUseCase): LoadingIndicatorService =
        LoadingIndicatorService(appScope, send, LOADING_FAIL_SAFE_MILLIS)

    private const val LOADING_FAIL_SAFE_MILLIS = 30_000L
}
