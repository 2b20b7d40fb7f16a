package com.galrotra.backcountry.map.domain.model

import kotlinx.serialization.Serializable

/**
 * The tappable Backcountry map features. Their sources and layers are in
 * map/util/BackcountryMapFeatureExtensionsKt; searchType is the search result type that opens the
 * same content, when search returns it.
 */
@Serializable
enum class BackcountryMapFeature(val searchType: String? = null) {
    AVALANCHE_INCIDENT,
    BIKE_AREA,
    HIKE_AREA,
    BIKE_ROUTE,
    HIKE_ROUTE,
    SKI_ROUTE,
    CAMPGROUND,
    CAMPSITE,
    TRAILHEAD("trailhead"),
    SNOTEL,
    TRAIL,
    CLIMB_APPROACH,
    CLIMB_AREA_LEAF("climb_leaf"),
    CLIMB_AREA_PARENT("climb_area"),
    PEAK,
    WATERFALL,
    OFFLINE_MAP,
    USER_AREA,
    USER_LINE,
    USER_ROUTE,
    USER_TRACK,
    WAYPOINT,
    WAYPOINT_CLUSTER,
    SKI_ZONE_FILL,
    SKI_ZONE_PIN,
    SKI_REGION_FILL,
    SKI_REGION_PIN,
}
