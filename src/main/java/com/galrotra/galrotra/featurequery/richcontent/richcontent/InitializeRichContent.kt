/*
 * Loads the saved map mode and its saved filter config, runs per-vertical setup, then saves the
 * config. A failure other than cancellation is logged and emits a DIRT config instead.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.map.MapMode
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.getConfigByMapMode
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import timber.log.Timber

suspend fun RichContentRepository.initializeRichContent() {
    try {
        val savedMapMode = fetchSavedMapMode()
        val savedMapModeFilterConfig = mapFilterDataSaver.fetchData()?.config?.getConfigByMapMode(savedMapMode)

        // If no config was saved for this mode, build one with every activity available for the
        // mode and the default-on layers.
        val initialMapModeFilterConfig = savedMapModeFilterConfig ?: MapModeFilterConfig(
            mapMode = savedMapMode,
            activities = availableActivities(savedMapMode),
            layers = defaultOnLayers()
        )

        handleVerticalSpecificBehaviorAsync(
            dirt = { },
            mountain = { },
            snow = { mountainGreaterOptIn(); snowBuiltInLayerEnr(viewerRepository.subscription) },
            defaultBehavior = { initializeLayerPreferences() }
        )

        saveCurrentMapModeInternal(initialMapModeFilterConfig)
    } catch (e: Exception) {

        // A cancellation is rethrown here, so it is neither logged nor replaced by the DIRT
        // fallback.
        CoroutineUtils.rethrowIfCancelled(e)

        Timber.e(e, "RichContentRepository init failed.")
        _mapModeFilterConfig.emit(MapModeFilterConfig(mapMode = MapMode.DIRT))
    } finally {

        // Runs on success, failure and cancellation alike, so initializationComplete is always
        // completed and the slope layers are refreshed.
        initializationComplete.complete(Unit)

        updateSlopeLayersState()
    }
}
