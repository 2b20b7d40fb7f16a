package com.galrotra.backcountry.activitymode

/** The backcountry activity a place's details and the map are shown for (see [toMapMode]). */
enum class ActivityMode {
    HIKE,
    MTB,
    SKI_TOUR,
    CLIMB,
}
