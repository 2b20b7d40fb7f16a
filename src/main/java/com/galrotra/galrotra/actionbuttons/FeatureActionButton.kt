package com.galrotra.galrotra.actionbuttons

/** The actions the map query card offers, in no particular order (each list sets its own). */
enum class FeatureActionButton {
    ADD_TO_LAND_AREA,
    ADD_TO_FOLDER,
    SHARE,
    NAVIGATE_TO,
    ROUTE_TO,
    ADD_WAYPOINT,
    ADD_PHOTO,
    ADD_TRAIL_REPORT,
    SAVE_OFFLINE,
    REPORT_ERROR,
}
