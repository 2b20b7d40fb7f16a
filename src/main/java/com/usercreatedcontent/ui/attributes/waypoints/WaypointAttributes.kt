package com.usercreatedcontent.ui.attributes.waypoints

import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.WaypointIcon
import javax.inject.Inject

/** The app's waypoint icons, looked up by the names a waypoint stores. */
class WaypointAttributes @Inject constructor() {
    private val icons = AppWaypointIcons()

    /** The icon known by [name] (its primary name or an alias), else the default icon. */
    fun fetchWaypointIconByName(name: String?): WaypointIcon =
        icons.getAllWaypointIcons().firstOrNull { name in it.names } ?: icons.defaultWaypointIcon
}
