/*
 * Handles each emitted markup-to-feature map. If the component has a map view, it first makes sure
 * the waypoint icons that the markups use are loaded. It then renders the features keyed by
 * map-side markups. The loader it passes in wraps the same waypoint plugin.
 */
package com.galrotra.galrotra.map

import com.mapbox.geojson.Feature
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.extensions.toMapMarkup
import com.galrotra.galrotra.map.plugins.waypointPlugin
import com.galrotra.galrotra.waypoints.WaypointIcon
import kotlinx.coroutines.flow.FlowCollector

internal class MapMainComponentMarkupsCollector(val component: MapMainComponent, val waypointIcons: List<WaypointIcon>) : FlowCollector<Map<Markup, Feature>> {

    override suspend fun emit(value: Map<Markup, Feature>) {
        // With no map view the whole emission is dropped, and later emissions are still handled.
        val map = component.mapView() ?: return
        // Group markups by type.
        // Ensure all waypoint icons referenced in the markups are loaded.
        map.waypointPlugin.ensureMarkupIconsLoaded(
            value.toList().groupBy({ it.first.type }) { it }, map.getContext(), waypointIcons,
            WaypointImagesLoaderRef(map.waypointPlugin)
        )
        // Runs after the icon step, with each key converted by toMapMarkup and each feature passed
        // through unchanged.
        map.markups.renderFeatures(value.mapKeys { it.key.toMapMarkup() })
    }
}
