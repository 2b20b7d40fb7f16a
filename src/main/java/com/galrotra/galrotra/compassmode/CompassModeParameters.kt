/*
 * Parcelable pair of an origin string and optional rangefinder waypoint data; @Parcelize generates
 * the Parcel writing and reading.
 */
package com.galrotra.galrotra.compassmode

import android.os.Parcelable
import com.galrotra.galrotra.markups.waypoints.RangefinderWaypointData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompassModeParameters(
    val originString: String,
    val rangedWaypointData: RangefinderWaypointData? = null,
) : Parcelable
