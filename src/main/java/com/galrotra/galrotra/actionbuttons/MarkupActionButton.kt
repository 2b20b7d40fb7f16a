package com.galrotra.galrotra.actionbuttons

/** The actions a markup's details offer, in no particular order (each list sets its own). */
enum class MarkupActionButton {
    EDIT,
    ADD_TO_FOLDER,
    SHARE,
    EXPORT,
    DELETE,
    NAVIGATE_TO,
    ROUTE_TO,
    TRIM_TRACK,
    GO_TO_WAYPOINT,
    ADD_TO_LAND_AREA,
}
