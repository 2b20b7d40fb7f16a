/*
 * Holds the waypoint color palette: one default color stored as RGBA values, plus named pairs of
 * color resource ids. Callers get the selectable list from getAllNonDefaultColors, which appends
 * company colors only when asked. isColorCompanyExclusive checks a resolved color against the
 * company entries.
 */
package com.galrotra.galrotra.waypoints

import android.content.Context
import com.galrotra.common.color.RGBAColor
import com.galrotra.waypoints.R

object AppWaypoints {
    /**
     * Unlike the other entries, the default is given as RGBAColor values, so reading it needs no
     * Context.
     */
    val defaultColor = WaypointRGBAColorPair(
            RGBAColor(555775, 255),
            RGBAColor(22203, 255),
            "default"
        )

    val nonDefaultColors = listOf(
        WaypointColorPair(
            R.color.waypoint_orange_background,
            R.color.waypoint_orange_foreground,
            "orange",
        ),
        WaypointColorPair(
            R.color.waypoint_cyan_background,
            R.color.waypoint_cyan_foreground,
            "cyan",
        ),
        WaypointColorPair(
            R.color.waypoint_green_background,
            R.color.waypoint_green_foreground,
            "green",
        ),
        WaypointColorPair(
            R.color.waypoint_black_background,
            R.color.waypoint_black_foreground,
            "black",
        ),
        WaypointColorPair(
            R.color.waypoint_white_background,
            R.color.waypoint_white_foreground,
            "white",
        ),
        WaypointColorPair(
            R.color.waypoint_magenta_background,
            R.color.waypoint_magenta_foreground,
            "magenta",
        ),
        WaypointColorPair(
            R.color.waypoint_yellow_background,
            R.color.waypoint_yellow_foreground,
            "yellow",
        ),
        WaypointColorPair(
            R.color.waypoint_red_background,
            R.color.waypoint_red_foreground,
            "red",
        ),
        WaypointColorPair(
            R.color.waypoint_brown_background,
            R.color.waypoint_brown_foreground,
            "brown",
        )
    )

    /**
     * This list is empty, so isColorCompanyExclusive always returns false and both branches of
     * getAllNonDefaultColors return the same nine pairs.
     */
    val companyWaypointColors = emptyList<WaypointColorPair>()

    fun isColorCompanyExclusive(
        context: Context,
        color: RGBAColor
    ): Boolean = companyWaypointColors.map {
        // Only background colors are compared: each resource is resolved through the given Context
        // and matched against color.toAndroidColor().
        context.getColor(it.backgroundColor)
    }.contains(color.toAndroidColor())

    fun getAllNonDefaultColors(
        showCompanyColors: Boolean
    ): List<WaypointColorPair> = if (showCompanyColors)
        nonDefaultColors + companyWaypointColors
    else
        nonDefaultColors
}
