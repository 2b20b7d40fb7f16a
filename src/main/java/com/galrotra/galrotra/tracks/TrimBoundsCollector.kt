/*
 * Animates the map camera to fit each non-null trim bounding box, with padding adjusted by how
 * much of the display height the trim container covers; a null emission leaves the camera where it
 * is.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TrimBoundsCollector(
    private val scope: CoroutineScope,
    private val fragment: TrimTrackFragment,
) : FlowCollector<ONXBoundingBox?> {
    override suspend fun emit(value: ONXBoundingBox?) {
        value?.let {
            // Share of the screen height covered by the trim container
            val cardHeight =
                fragment.viewBinding?.trimTrackContainer?.height?.toDouble() ?: 1.0
            val mapHeight = fragment.resources.displayMetrics.heightPixels
            // For example, a 600 px container on a 2400 px display gives 0.25, and a container
            // that has not been laid out yet, with height 0, gives 0.
            val heightRatio = cardHeight / mapHeight

            fragment.mapViewModel.requestCameraPosition(
                ONXCameraPosition.Bounds(
                    bounds = it.toEnvelope(),
                    padding =
                        ONXCameraPadding.defaultWithAdjustment(
                            heightRatio = heightRatio,
                        ),
                ),
                shouldAnimate = true,
            )
        }
    }
}
