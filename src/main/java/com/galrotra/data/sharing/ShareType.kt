package com.galrotra.data.sharing

/**
 * What the user is sharing, with the entity type the share grants are made for.
 */
enum class ShareType(val type: SharedEntityType) {
    COLLECTION(SharedEntityType.COLLECTION),
    MARKUP(SharedEntityType.MARKUP),
    ROUTE(SharedEntityType.ROUTE),

    /** A route shared together with its markups; the grants are made on the route. */
    ROUTE_AND_MARKUP(SharedEntityType.ROUTE),
    LANDAREA(SharedEntityType.LANDAREA),
    LOCATION_SESSION(SharedEntityType.LOCATION_TRACKER_SESSION),
}
