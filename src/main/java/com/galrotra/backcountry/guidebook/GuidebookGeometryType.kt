package com.galrotra.backcountry.guidebook

/**
 *  Picks the most specific geometry type this navigation points at: route, then zone, then region.
 */
fun GuideBookNavigation.toGuidebookGeometryType(): GuidebookGeometryType? {
    // A non-empty routeIdentifiers list counts as a route even when routeId is blank.
    return if (!routeId.isNullOrBlank() || !routeIdentifiers.isNullOrEmpty()) GuidebookGeometryType.ROUTE
    else if (!zoneId.isNullOrBlank()) GuidebookGeometryType.ZONE
    else if (!regionId.isNullOrBlank()) GuidebookGeometryType.REGION
    else null
}

/**
 * The kinds of guidebook geometry a navigation can point at.
 */
enum class GuidebookGeometryType(
    /** The zooms at which the geometry shows whole and legible: the camera moves when the map is outside them. */
    val zoomLevelRange: IntRange,
    /** The zoom the camera takes, centred on the geometry, when its bounds fit no zoom of [zoomLevelRange]. */
    val defaultZoomLevel: Int,
) {
    ROUTE(11..16, 13),
    ZONE(9..13, 11),
    REGION(6..10, 8),
}
