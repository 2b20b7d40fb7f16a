/*
 * Ties an icon's primary name and its list of names to a label string resource and a drawable
 * resource id.
 */
package com.galrotra.galrotra.waypoints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WaypointIcon(
    val primaryName: String,
    val names: List<String>,
    @StringRes val labelResource: Int,
    @DrawableRes val drawableId: Int
)
