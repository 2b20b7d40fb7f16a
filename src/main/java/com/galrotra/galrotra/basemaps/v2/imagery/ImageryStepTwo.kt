package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode

/**
 * Updates the visible imagery layer for DIRT mode unless the basemap is topo, then fetches
 * the latest imagery preferences for DIRT mode.
 */
@Suppress("MaxLineLength")
class ImageryStepTwo(private val viewModel: BasemapImageryViewModel) {
    suspend operator fun invoke() {
        // The mode is always DIRT, whatever mode is currently active.
        val newMode = MapMode.DIRT
        val basemapInfo = viewModel.basemapRepository.getCurrentBasemapInfo()
        if (basemapInfo != BasemapInfo.TOPO) {
            viewModel.updateVisibleImageryLayerFromModeUseCase(newMode)
        }
        // This runs even for TOPO; only the layer update above is skipped.
        viewModel.basemapRepository.fetchLatestImageryPreferences(newMode)
    }
}
