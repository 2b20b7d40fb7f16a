/*
 * Applies a newly collected map mode to the imagery layer and preferences held by the view model.
 * Hunt and fish launches track the first mode read and later mode switches through the shared
 * hasReadFirstMapMode flag and currentMapMode. Other verticals just refresh the layer for non-topo
 * basemaps and always fetch preferences. currentModeState must be MapModeState.Known, or each cast
 * throws.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

class ModeCollectAction(private val viewModel: BasemapImageryViewModel, private val currentModeState: MapModeState) {
    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    suspend operator fun invoke() {
        when {
            // True for hunt and fish launches only.
            handleVerticalSpecificBehavior(
                huntLaunch = {
                    true
                },
                fishLaunch = {
                    true
                },
                diveLaunch = {
                    false
                },
                default = {
                    false
                },
            ) -> {
                when {
                    // After the first read, the preference is chosen by the incoming mode: SNOW
                    // gives WINTER_AERIAL, and any other mode gives DEFAULT.
                    viewModel.hasReadFirstMapMode.get() -> {
                        val preference = if ((currentModeState as MapModeState.Known).mapMode == MapMode.SNOW) {
                            BasemapImageryPreference.WINTER_AERIAL
                        } else {
                            BasemapImageryPreference.DEFAULT
                        }
                        when (val mode = viewModel.currentMapMode) {
                            null -> {
                                // With the flag set but no stored mode, the mode is only recorded;
                                // nothing is saved, fetched or updated.
                                viewModel.currentMapMode = (currentModeState as MapModeState.Known).mapMode
                            }

                            else -> {
                                // save the preference against the previous mode before switching
                                viewModel.mapRepository.saveImageryPreference(preference, mode)
                                // The fetch and layer update use the new mode; currentMapMode is
                                // replaced only after them.
                                viewModel.basemapRepository.fetchLatestImageryPreferences((currentModeState as MapModeState.Known).mapMode)
                                viewModel.updateVisibleImageryLayerFromModeUseCase((currentModeState as MapModeState.Known).mapMode)

                                // update currentMapMode
                                viewModel.currentMapMode = (currentModeState as MapModeState.Known).mapMode
                            }
                        }
                    }

                    else -> {
                        // On the first read the layer is updated before the fetch, the reverse of
                        // the switch order. The flag is then set so later modes take the switch
                        // path.
                        viewModel.updateVisibleImageryLayerFromModeUseCase((currentModeState as MapModeState.Known).mapMode)
                        viewModel.basemapRepository.fetchLatestImageryPreferences((currentModeState as MapModeState.Known).mapMode)

                        viewModel.hasReadFirstMapMode.set(true)
                        viewModel.currentMapMode = (currentModeState as MapModeState.Known).mapMode
                    }
                }
            }

            else -> {
                val basemapInfo = viewModel.basemapRepository.getCurrentBasemapInfo()

                // Both branches fetch preferences; a topo basemap only skips the layer update, so
                // TOPO with SNOW fetches for SNOW alone.
                if (basemapInfo != BasemapInfo.TOPO) {
                    viewModel.updateVisibleImageryLayerFromModeUseCase((currentModeState as MapModeState.Known).mapMode)

                    viewModel.basemapRepository.fetchLatestImageryPreferences((currentModeState as MapModeState.Known).mapMode)
                } else {
                    viewModel.basemapRepository.fetchLatestImageryPreferences((currentModeState as MapModeState.Known).mapMode)
                }
            }
        }
    }
}
