package com.galrotra.map

/**
 * How the camera follows the user: not at all, centred on the location, centred and turned with
 * the heading, or framing shared locations.
 */
enum class MapViewMode {
    FREE,
    FIX_LOCATION,
    FIX_HEADING,
    LOCATION_SHARING,
}
