/*
 * Exposes the rich-content repository's map mode through a MapModeStateProvider so that
 * DefaultActivityModeManager can read and change it. Reads go through a state flow that maps the
 * repository's mode state to a MapMode, or null when the state is not Known. Writes save a new
 * filter config for the chosen mode. The provider and the manager share the injected scope, which
 * keeps the mapping flow running for as long as the singleton lives.
 */
package com.galrotra.backcountry.activitymode.di

import com.galrotra.backcountry.activitymode.ActivityModeManager
import com.galrotra.backcountry.activitymode.DefaultActivityModeManager
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.map.MapMode
import com.galrotra.map.MapModeStateProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The activity mode: the map mode the rich-content repository keeps, seen as a backcountry activity. */
@Module
@InstallIn(SingletonComponent::class)
object ActivityModeModule {
    /**
     * Singleton, so the app shares one manager and one eager mapping flow.
     */
    @Provides
    @Singleton
    fun provideActivityModeManager(richContentRepository: RichContentRepository, scope: CoroutineScope): ActivityModeManager =
        DefaultActivityModeManager(
            object : MapModeStateProvider {
                // Eagerly starts collecting at once in scope; the initial value is read a single
                // time when the manager is provided, and later values come from the mapped
                // repository flow.
                override val currentModeFlow: StateFlow<MapMode?> = richContentRepository.currentMode
                    .map { (it as? MapModeState.Known)?.mapMode }
                    .stateIn(scope, SharingStarted.Eagerly, richContentRepository.currentModeOrNull)

                // This reads the repository on each access, so it can be ahead of
                // currentModeFlow.value until the mapped flow catches up.
                override val currentModeOrNull: MapMode? get() = richContentRepository.currentModeOrNull

                // The mode changes as the app's other mode switches do (its filters start afresh).
                override suspend fun updateMode(mode: MapMode, origin: String, contentTypename: String, isCardFullHeight: Boolean?) =
                    richContentRepository.saveCurrentMapMode(MapModeFilterConfig(mode), isDirty = false)
            },
            scope,
        )
}
