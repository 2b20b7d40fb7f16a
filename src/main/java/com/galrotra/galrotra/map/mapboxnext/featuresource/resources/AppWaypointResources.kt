/*
 * Serves waypoint icons from one AppWaypointIcons catalogue. It also turns a waypoint's background
 * and foreground colours, resolved against the Context, into Android colour ints.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.resources

import android.content.Context
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.WaypointIcon

/** The app's waypoint icon catalogue and pin colours, as the map features name them. */
class AppWaypointResources(private val context: Context) : WaypointIconResources, WaypointColorResources {
    /**
     * Created once per instance and shared by both icon methods.
     */
    private val icons = AppWaypointIcons()

    override fun fetchAllWaypointIcons(): List<WaypointIcon> = icons.getAllWaypointIcons()

    /**
     * Returns the primary name of the catalogue's default icon.
     */
    override fun waypointDefaultIconName(): String? = icons.defaultWaypointIcon.primaryName

    override fun backgroundColor(markup: Waypoint): Int = markup.getBackgroundColor(context).toAndroidColor()

    override fun foregroundColor(markup: Waypoint): Int = markup.getForegroundColor(context).toAndroidColor()
}
