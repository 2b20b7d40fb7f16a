package com.galrotra.galrotra.mapmode

import android.app.Application
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaver
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterDataSaverImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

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
}
