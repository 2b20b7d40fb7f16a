package com.galrotra.backcountry.mountainproject.ui.state

/**
 * The kinds of Mountain Project features a climb card shows; [typeName] is the feature's path
 * segment in Mountain Project's links (`/route/<id>`, `/area/<id>`).
 */
enum class ClimbFeatureType(val typeName: String) {
    AREA("area"),
    ROUTE("route"),
    APPROACH("approach"),
}
