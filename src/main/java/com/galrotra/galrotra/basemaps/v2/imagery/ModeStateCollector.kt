/*
 * Collector that routes map mode states through the vertical-specific async helper. A Known state
 * reaches collectMode in the last three branches. Any other state restores layer visibility only
 * in the first branch.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import kotlinx.coroutines.flow.FlowCollector

internal fun modeStateCollector(viewModel: BasemapImageryViewModel) = FlowCollector<MapModeState> { mapModeState ->
    if (mapModeState is MapModeState.Known) {
        // One lambda is shared by the three branches that collect the mode.
        val collectMode: suspend () -> Unit = { viewModel.collectMode(mapModeState) }
        handleVerticalSpecificBehaviorAsync(
            { },
            collectMode,
            collectMode,
            collectMode
        )
    } else {
        handleVerticalSpecificBehaviorAsync(
            { viewModel.restoreLayerVisibility() },
            { },
            { },
            { }
        )
    }
}
