/*
 * Maps each activity mode to a map mode and back. Both whens are exhaustive and exact inverses:
 * for example, SKI_TOUR goes to SNOW and SNOW comes back as SKI_TOUR.
 */
package com.galrotra.backcountry.activitymode

import com.galrotra.map.MapMode

fun ActivityMode.toMapMode() =
    when (this) {
        ActivityMode.HIKE -> MapMode.DIRT
        ActivityMode.MTB -> MapMode.MTB
        ActivityMode.SKI_TOUR -> MapMode.SNOW
        ActivityMode.CLIMB -> MapMode.CLIMB
    }

fun MapMode.toActivityMode() =
    when (this) {
        MapMode.DIRT -> ActivityMode.HIKE
        MapMode.MTB -> ActivityMode.MTB
        MapMode.SNOW -> ActivityMode.SKI_TOUR
        MapMode.CLIMB -> ActivityMode.CLIMB
    }
