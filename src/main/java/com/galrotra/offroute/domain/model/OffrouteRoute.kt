/*
 * Holds one computed route: total distance and duration, bounds, an encoded geometry string, its
 * legs and its options. The helpers read the route's endpoints as the first waypoint of the first
 * leg and the last waypoint of the last leg. firstLastString formats those endpoints as a
 * "lat,lng:lat,lng" string. addEdgeStepsToLegs turns the same endpoints into zero-length steps at
 * both ends of a leg list. That list is passed in rather than taken from the legs property, and
 * the result is a new list, so the input list is never modified.
 */
package com.galrotra.offroute.domain.model

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Offroute route domain model represents offroute route
 */
data class OffrouteRoute(
    val distance: Distance,
    val duration: Duration,
    val bounds: List<ONXPoint>,
    val geometry: String,
    val legs: List<OffrouteLeg>,
    val options: OffrouteRouteOptions
) {

    fun firstLocation(): ONXPoint? {
        return legs.firstOrNull()?.waypoints?.firstOrNull()?.location
    }

    fun lastLocation(): ONXPoint? {
        return legs.lastOrNull()?.waypoints?.lastOrNull()?.location
    }

    /**
     * Yields "0.0:0.0" when either endpoint is missing, because a null last location makes the
     * inner let return null and the elvis then applies; with first (1.5, 2.0) and last (3.0, 4.0)
     * the result is "1.5,2.0:3.0,4.0".
     */
    fun firstLastString(): String {
        return firstLocation()?.let { firstLocation ->
            val lat = firstLocation.latitude.toString()
            val lng = firstLocation.longitude.toString()
            val firstString = "$lat,$lng"
            lastLocation()?.let { "${it.latitude},${it.longitude}" }?.let { secondLocation ->
                "$firstString:$secondLocation"
            }
        } ?: "0.0:0.0"
    }

    /**
     * Adds/inserts start edge step in first route leg and end edge step route last leg
     * @param legs List of [OffrouteLeg]
     * @return List of [OffrouteLeg]
     */
    fun addEdgeStepsToLegs(legs: List<OffrouteLeg>): List<OffrouteLeg> {
        // The copy keeps the caller's list untouched; an empty list is mapped to null so the elvis
        // returns a new empty ArrayList and newLegs[0] is never reached.
        return legs.toMutableList().let { legs: MutableList<OffrouteLeg>? ->
            if (legs?.isEmpty() == true) {
                null
            } else {
                legs
            }
        }?.also { newLegs ->
            //Add start edge to first leg
            newLegs[0].let { firstLeg ->
                if (firstLeg.waypoints.isNotEmpty()) {
                    // If steps is null, the chain yields null and the leg is copied with steps
                    // still null, so no edge step is added.
                    firstLeg.steps?.toMutableList()?.also {
                        it.add(0, createEdgeStep(firstLeg.waypoints.first().location))
                    }.let { newStepsList ->
                        newLegs[0] = newLegs[0].copy(steps = newStepsList)
                    }
                }
            }
            //Add end edge step to last leg
            newLegs[newLegs.lastIndex].let { lastLeg ->
                if (lastLeg.waypoints.isNotEmpty()) {
                    // The last leg is read after the first edit, so a single leg with steps [A, B]
                    // ends up as [edge, A, B, edge].
                    lastLeg.steps?.toMutableList()?.also {
                        it.add(createEdgeStep(lastLeg.waypoints.last().location))
                    }.let { newStepsList ->
                        newLegs[newLegs.lastIndex] = newLegs[newLegs.lastIndex].copy(steps = newStepsList)
                    }
                }
            }
        } ?: ArrayList()
    }

    /**
     * The step has zero distance and duration and empty geometry and name, so it only marks a
     * position; the maneuver carries the location and blank or zero values elsewhere.
     */
    fun createEdgeStep(edgeLocation: ONXPoint): OffrouteStep = OffrouteStep(
        maneuver = OffrouteManeuver(
            "",
            "",
            "",
            OffrouteManeuverDisplays(null, null),
            0.0,
            null,
            0.0,
            edgeLocation
        ),
        distance = Distance(0.0f, DistanceUnit.METER),
        duration = 0.0.toDuration(DurationUnit.SECONDS),
        geometry = "",
        name = ""
    )

}
