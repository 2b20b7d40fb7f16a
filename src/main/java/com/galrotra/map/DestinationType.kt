package com.galrotra.map

/**
 * The kind of navigation target: one point, the two ends of a trail, or a user's route.
 */
enum class DestinationType {
    SINGLE_DESTINATION,
    MULTI_DESTINATION_TRAIL,
    UGC_ROUTE,
}
