/*
 * Collects markup-to-feature maps for the component, handing each emission to a collector that
 * loads the needed icons and renders the features.
 */
package com.galrotra.galrotra.map

import com.mapbox.geojson.Feature
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.waypoints.WaypointIcon
import kotlinx.coroutines.flow.Flow

internal suspend fun MapMainComponent.collectMarkups(flow: Flow<Map<Markup, Feature>>, waypointIcons: List<WaypointIcon>) {
    // collect suspends until the flow ends or the coroutine is cancelled.
    flow.collect(MapMainComponentMarkupsCollector(this@collectMarkups, waypointIcons))
}
