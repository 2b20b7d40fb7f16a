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
enum class GuidebookGeometryType {
    ROUTE,
    ZONE,
    REGION,
}
