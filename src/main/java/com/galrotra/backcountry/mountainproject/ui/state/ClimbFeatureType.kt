package com.galrotra.backcountry.mountainproject.ui.state

/**
 * The kinds of Mountain Project features a climb card shows.
 */
enum class ClimbFeatureType {
    AREA,
    ROUTE,
    APPROACH,
}
