/*
 * Wraps the elevation graph as a composable function object that takes a modifier, so a caller can
 * render the graph with an extra blur modifier. The constructor captures every graph input, and
 * invoke chains the passed modifier after the stored one.
 */
package com.galrotra.ui.compose.customcomposables.elevation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.ui.compose.customcomposables.elevation.state.ONXElevationGraphState

class ElevationGraphBlurContent(
    private val graphState: ONXElevationGraphState,
    private val isLocked: Boolean,
    private val elevationScrubbingClicked: (ElevationScrubbingData) -> Unit,
    private val clearElevationScrubbing: () -> Unit,
    private val trimGraph: Boolean,
    private val modifier: Modifier
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(blurModifier: Modifier) {
        // Only valid while graphState is ShowGraph; any other state makes this cast throw.
        ElevationGraph(
            graphData = (graphState as ONXElevationGraphState.ShowGraph).graphData,
            isLocked = isLocked,
            elevationScrubbingClicked = elevationScrubbingClicked,
            clearElevationScrubbing = clearElevationScrubbing,
            trimGraph = trimGraph,
            modifier = modifier.then(blurModifier)
        )
    }
}
