package com.galrotra.offroute.domain.model

/**
 * The activity a route is made for; it picks the network and travel speeds used for the route.
 */
enum class OffrouteRouteActivity {
    ALL,
    ATV,
    BACKPACK,
    CAR,
    DIRT_BIKE,
    FOUR_BY_FOUR,
    HIKE,
    MOUNTAINEER,
    MTN_BIKE,
    OFFROAD,
    SKI_TOUR,
    SNOWMOBILE,
    SNOWSHOE,
    SXS,
    TRAIL_RUN,
    XC_SKI,
}
