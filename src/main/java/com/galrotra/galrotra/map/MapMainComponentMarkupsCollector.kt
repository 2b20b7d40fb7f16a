package com.galrotra.galrotra.map

import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.extensions.toMapMarkup
import com.galrotra.galrotra.map.plugins.getWaypointPlugin
import com.galrotra.galrotra.waypoints.WaypointIcon
import kotlinx.coroutines.flow.FlowCollector

internal class MapMainComponentMarkupsCollector(val component: MapMainComponent, val waypointIcons: List<WaypointIcon>) : FlowCollector<Map<Markup, Any>> {

    override suspend fun emit(value: Map<Markup, Any>) {
        // Emissions that arrive with no map view are skipped, not retried later.
        val map = component.mapView() ?: return
        // Group markups by type.
        // Ensure all waypoint icons referenced in the markups are loaded.
        map.getWaypointPlugin().ensureMarkupIconsLoaded(
            value.toList().groupBy({ it.first.type }) { it }, map.getContext(), waypointIcons,
            WaypointImagesLoaderRef(map.getWaypointPlugin())
        )
        // Runs after the icon check; keys become map markups, and values pass through unchanged.
        map.markups.renderFeatures(value.mapKeys { it.key.toMapMarkup() })
    }
}
