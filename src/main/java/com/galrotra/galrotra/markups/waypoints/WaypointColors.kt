package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.graphics.Color as AndroidColor
import com.galrotra.common.ColorWrapper
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.wrap
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.waypoints.AppWaypoints

/** The pin colour: the waypoint's own colour, else the default pin colour. */
fun Waypoint.getBackgroundColor(context: Context? = null): RGBAColor =
    waypointColor ?: AppWaypoints.defaultColor.backgroundColor

/** The pin colour, as content lists' icons take it. */
fun Waypoint.getBackgroundColor(): ColorWrapper = getBackgroundColor(null).wrap()

/**
 * The icon colour that goes with the pin colour: the foreground of the palette colour whose
 * background is the pin colour, else the default icon colour.
 */
fun Waypoint.getForegroundColor(context: Context): RGBAColor {
    val background = waypointColor ?: return AppWaypoints.defaultColor.foregroundColor
    val pair = AppWaypoints.getAllNonDefaultColors(showCompanyColors = true)
        .firstOrNull { context.getColor(it.backgroundColor) == background.toAndroidColor() }
        ?: return AppWaypoints.defaultColor.foregroundColor
    val color = context.getColor(pair.foregroundColor)
    return RGBAColor(AndroidColor.red(color), AndroidColor.green(color), AndroidColor.blue(color), AndroidColor.alpha(color))
}
