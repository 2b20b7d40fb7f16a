/*
 * Fetches all waypoint icons, hands the waypoint plugin one image spec built from the sketching
 * mode's icon and colors, then starts the waypoint sketcher with the mode's feature on the main
 * thread. The mode must be a WaypointSketchingMode, or the cast throws ClassCastException.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.map.plugins.getWaypointPlugin
import com.galrotra.galrotra.map.plugins.getWaypointSketcherPlugin
import com.galrotra.galrotra.waypoints.WaypointImageSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWaypointSketchAndStart(
    component: MapMainComponent,
    sketchingMode: SketchingMode
) {
    val iconsResponse = component.markupRepository.fetchAllWaypointIcons()
    // The icons are fetched even when the view or plugin turns out null, in which case they go
    // unused.
    val generic = component.mapView.invoke()

    generic?.getWaypointPlugin()?.let { waypointPlugin ->
        val iconSpecs = listOf<WaypointImageSpec>(
            WaypointImageSpec(
                (sketchingMode as SketchingMode.WaypointSketchingMode).icon,
                sketchingMode.bgColor,
                sketchingMode.fgColor,
            )
        )

        waypointPlugin.loadWaypointImages(iconSpecs, iconsResponse)
    }

    // Start the sketcher on the main thread
    withContext(Dispatchers.Main) {
        // The map view is read again here, so if it is null at this point nothing starts, even
        // though images were loaded.
        component.mapView.invoke()?.getWaypointSketcherPlugin()?.start(
            (sketchingMode as SketchingMode.WaypointSketchingMode).waypointFeature
        )
    }
}
