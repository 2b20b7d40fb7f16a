/*
 * Hands the trail camera plugin one image spec built from the mode's direction and colors. It then
 * starts the trail camera sketcher on the main thread with the mode's location, direction, colors,
 * highlight and archived flags.
 */
package com.galrotra.galrotra.map

import com.galrotra.hunt.trailcameras.map.TrailCameraImageSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startTrailCameraSketching(
    component: MapMainComponent,
    sketchingMode: SketchingMode
) {
    component.mapView.invoke()?.getTrailCameraPlugin()?.let { trailCameraPlugin ->
        val iconSpecs = listOf<TrailCameraImageSpec>(
            TrailCameraImageSpec(
                (sketchingMode as SketchingMode.TrailCameraSketchingMode).direction,
                sketchingMode.bgColor,
                sketchingMode.fgColor,
            )
        )

        trailCameraPlugin.loadTrailCameraImages(iconSpecs)
    }

    // Start the sketcher on the main thread
    withContext(Dispatchers.Main) {
        component.mapView.invoke()?.getTrailCameraSketcherPlugin()?.start(
            (sketchingMode as SketchingMode.TrailCameraSketchingMode).location,
            sketchingMode.direction,
            sketchingMode.bgColor,
            sketchingMode.fgColor,
            sketchingMode.highlightPin,
            sketchingMode.isArchived,
        )
    }
}
