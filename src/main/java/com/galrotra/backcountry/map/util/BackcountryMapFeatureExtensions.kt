/*
 * Maps each feature type to the strings used to find its data in the map style: the source id, the
 * source layer inside that source, and a substring matched within layer ids. Each of the three
 * `when` expressions lists every constant and has no else branch, so any new enum constant must be
 * added to all three before the code compiles. Several features share a source and are told apart
 * only by their source layer.
 */
package com.galrotra.backcountry.map.util

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature.*
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.extensions.getSourceKey

/**
 * This file contains extension methods for [BackcountryMapFeature]
 */

/**
 * @return the map box source id
 */
fun BackcountryMapFeature.getSourceId(): String {
    // The Backcountry trail, area and point features all read from one source, and their separate
    // layers are chosen in getSourceLayerId.
    return when (this) {
        AVALANCHE_INCIDENT,
        BIKE_AREA,
        HIKE_AREA,
        BIKE_ROUTE,
        HIKE_ROUTE,
        SKI_ROUTE,
        CAMPGROUND,
        CAMPSITE,
        TRAILHEAD,
        SNOTEL,
        TRAIL, -> "backcountry"

        CLIMB_APPROACH,
        CLIMB_AREA_LEAF,
        CLIMB_AREA_PARENT, -> "mountain-project"

        PEAK,
        WATERFALL, -> "base"

        OFFLINE_MAP -> "downloaded_map_bounds"
        USER_AREA -> "my_content_area_source"
        USER_LINE -> "my_content_line_source"
        USER_ROUTE -> "markupRoutesSource"
        USER_TRACK -> "my_content_track_source"
        // Waypoints and their clusters take their source key from the waypoint markup type instead
        // of a literal string.
        WAYPOINT,
        WAYPOINT_CLUSTER, -> MarkupType.WAYPOINT.getSourceKey().key
        SKI_ZONE_FILL,
        SKI_ZONE_PIN,
        SKI_REGION_FILL,
        SKI_REGION_PIN, -> "snow-areas"
    }
}

/**
 * @return the map box source layer id, this could differ from [getSourceId] because the same source serves multiple layers
 */
fun BackcountryMapFeature.getSourceLayerId(): String? {
    // Features that share a source split here: for example, BIKE_ROUTE and TRAIL both use source
    // "backcountry" and layer "rich_content_adventure_line", while CAMPGROUND uses the same source
    // but layer "rec_point".
    return when (this) {
        AVALANCHE_INCIDENT -> "avalanche_incidents"
        BIKE_AREA -> "adventure_area_bike_label"
        HIKE_AREA -> "adventure_area_label"
        BIKE_ROUTE,
        HIKE_ROUTE,
        SKI_ROUTE,
        TRAIL, -> "rich_content_adventure_line"

        CAMPGROUND,
        CAMPSITE,
        TRAILHEAD, -> "rec_point"

        CLIMB_APPROACH -> "climb_trail"
        CLIMB_AREA_LEAF -> "climb_leaf"
        CLIMB_AREA_PARENT -> "climb_area"
        PEAK,
        WATERFALL, -> "places"

        SNOTEL -> "weather"
        SKI_ZONE_FILL -> "snow-zone:geometry"
        SKI_ZONE_PIN -> "snow-zone:location"
        SKI_REGION_FILL -> "snow-region:geometry"
        SKI_REGION_PIN -> "snow-region:location"

        // User content, offline map bounds and waypoints have no source layer, so callers receive
        // null for all of them.
        OFFLINE_MAP, -> null
        USER_AREA -> null
        USER_LINE -> null
        USER_ROUTE -> null
        USER_TRACK -> null
        WAYPOINT,
        WAYPOINT_CLUSTER, -> null
    }
}

/**
 * @return the substring identifying this feature's map layers, or null if there is none
 */
fun BackcountryMapFeature.getLayerCoreSubstring(): String? {
    return when (this) {
        AVALANCHE_INCIDENT -> "avalanche_incidents"
        // TRAIL returns null even though it shares its source layer with the routes, which return
        // "adventure".
        TRAIL -> null
        BIKE_AREA,
        HIKE_AREA,
        BIKE_ROUTE,
        HIKE_ROUTE,
        SKI_ROUTE, -> "adventure"

        CAMPGROUND,
        CAMPSITE,
        TRAILHEAD, -> "pois"

        CLIMB_APPROACH,
        CLIMB_AREA_LEAF,
        CLIMB_AREA_PARENT, -> "climb"

        PEAK -> "peak"
        WAYPOINT,
        WAYPOINT_CLUSTER, -> "waypoint"

        USER_ROUTE -> "markupRoute"
        USER_TRACK -> "track_layer"
        USER_LINE -> "line_layer"
        USER_AREA -> "area_layer"
        OFFLINE_MAP -> "downloaded_map"
        WATERFALL -> "water_features"
        // All four snow zone and region features share "snow_zone", so this substring alone cannot
        // tell fill layers from pin layers.
        SKI_ZONE_FILL,
        SKI_ZONE_PIN,
        SKI_REGION_PIN,
        SKI_REGION_FILL, -> "snow_zone"
        SNOTEL -> "snotel"
    }
}
