/*
 * Reacts to each emitted basemap: on a dive launch with a non-topo basemap it fetches imagery and
 * preferences for the current mode; otherwise it restores layer visibility.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches imagery for the current mode when the vertical allows it and the basemap is not topo;
 * otherwise restores layer visibility.
 */
class BasemapInfoCollector(private val viewModel: BasemapImageryViewModel) : FlowCollector<BasemapInfo?> {
    override suspend fun emit(value: BasemapInfo?) {
        when {
            // Only the dive lambda yields true; a null value counts as non-topo.
            handleVerticalSpecificBehavior(
                huntLaunch = {
                    false
                },
                fishLaunch = {
                    false
                },
                diveLaunch = {
                    true
                },
                default = {
                    false
                },
            ) && value != BasemapInfo.TOPO -> {
                val currentMapMode = viewModel.richContentRepository.getCurrentModeOrNull()
                // With no known mode nothing is fetched, and visibility is not restored either.
                if (currentMapMode != null) {
                    viewModel.mapRepository.fetchImageryFromMode(currentMapMode)
                    viewModel.basemapRepository.fetchLatestImageryPreferences(currentMapMode)
                }
            }

            else -> viewModel.restoreLayerVisibility()
        }
    }
}
