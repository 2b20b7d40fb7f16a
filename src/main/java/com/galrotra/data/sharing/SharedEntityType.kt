package com.galrotra.data.sharing

/**
 * The kind of entity a share grant is for.
 */
enum class SharedEntityType {
    COLLECTION,
    MARKUP,
    ROUTE,
    LANDAREA,
    LOCATION_TRACKER_SESSION,
}
