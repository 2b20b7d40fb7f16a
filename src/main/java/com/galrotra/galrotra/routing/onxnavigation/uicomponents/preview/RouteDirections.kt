package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.geometry.ONXPoint
import com.galrotra.offroute.domain.model.OffrouteLeg
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.galrotra.R

/**
 * Flattens the offroute route into a list suitable for the Directions tab.
 *
 * Multi-destination strategy (in priority order):
 * 1. Multi-leg route (legs.size > 1): leg i ends at destinations[i-1].
 * 2. Multi-stop within a single leg: assign each non-final destination to the
 *    closest maneuver step by Euclidean squared distance between step location
 *    and destination location.
 * 3. Fallback (missing locations, single destination, or empty steps): a
 *    single header at the top plus a final header at the end.
 */
fun OffrouteRoute.directions(
    destinations: List<DestinationInfo>,
): List<NavigationDirectionItem> {
    // A route with no legs yields no items at all, not even the start header.
    if (legs.isEmpty()) return emptyList()

    // The start header is always index 0 and unnamed; destination headers count from 1.
    val startHeader = NavigationDirectionItem.Header(
        name = "",
        subtitle = null,
        iconResId = R.drawable.ic_tbt_header_blue_dot,
        destinationIndex = 0,
        isFinal = false,
    )

    // Separate legs take priority over destination locations; the proximity split is only used for
    // a single leg.
    if (legs.size > 1) {
        return buildMultiLegDirections(startHeader, legs, destinations)
    }

    // A single leg with null steps yields an empty list, but an empty step list still gets start
    // and final headers.
    val steps = legs.first().steps ?: return emptyList()
    val destLocations = destinations.mapNotNull { it.location }
    // One missing location disables the proximity split, because destLocations must line up index
    // for index with destinations.
    val hasAllLocations = destLocations.size == destinations.size

    return if (destinations.size <= 1 || !hasAllLocations) {
        buildSingleDestinationDirections(startHeader, steps, destinations)
    } else {
        buildMultiStopByProximity(startHeader, steps, destLocations, destinations)
    }
}

// ---------------------------------------------------------------------------
// Strategy 3 (fallback): single destination or missing location data
// ---------------------------------------------------------------------------

fun buildSingleDestinationDirections(
    startHeader: NavigationDirectionItem.Header,
    steps: List<OffrouteStep>,
    destinations: List<DestinationInfo>,
): List<NavigationDirectionItem> {
    return buildList {
        add(startHeader)
        steps.forEach { add(NavigationDirectionItem.ManeuverStep(it)) }
        val final = destinations.lastOrNull()
        // The index is at least 1 so the final header never shares index 0 with the start header,
        // even with no destinations.
        add(
            NavigationDirectionItem.Header(
                name = final?.name.orEmpty(),
                subtitle = final?.subtitle,
                iconResId = null,
                destinationIndex = destinations.size.coerceAtLeast(1),
                isFinal = true,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// Strategy 1: multi-leg route
// ---------------------------------------------------------------------------

fun buildMultiLegDirections(
    startHeader: NavigationDirectionItem.Header,
    legs: List<OffrouteLeg>,
    destinations: List<DestinationInfo>,
): List<NavigationDirectionItem> {
    return buildList {
        legs.forEachIndexed { legIndex, leg ->
            if (legIndex == 0) {
                add(startHeader)
            } else {
                // Leg i ends at destination index legIndex-1
                val dest = destinations.getOrNull(legIndex - 1)
                add(
                    NavigationDirectionItem.Header(
                        name = dest?.name.orEmpty(),
                        subtitle = dest?.subtitle,
                        iconResId = null,
                        destinationIndex = legIndex,
                        isFinal = false,
                    ),
                )
            }
            // A leg with null steps still contributes its header, just with no steps under it.
            leg.steps?.forEach { add(NavigationDirectionItem.ManeuverStep(it)) }
        }
        val final = destinations.lastOrNull()
        // With 3 legs the headers are indexed 0, 1, 2 and the final one is 3.
        add(
            NavigationDirectionItem.Header(
                name = final?.name.orEmpty(),
                subtitle = final?.subtitle,
                iconResId = null,
                destinationIndex = legs.size,
                isFinal = true,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// Strategy 2: multi-stop proximity assignment within a single leg
// ---------------------------------------------------------------------------

fun buildMultiStopByProximity(
    startHeader: NavigationDirectionItem.Header,
    steps: List<OffrouteStep>,
    destinationLocations: List<ONXPoint>,
    destinations: List<DestinationInfo>,
): List<NavigationDirectionItem> {
    // Without steps there is nothing to split, so this falls back to start and final headers only.
    if (steps.isEmpty()) return buildSingleDestinationDirections(startHeader, steps, destinations)

    // For each non-final destination, find the index of the closest maneuver step.
    val splitAfterStep: List<Int> = destinationLocations.dropLast(1).map { destLoc ->
        steps.indices.minByOrNull { idx ->
            val stepLoc = steps[idx].maneuver?.location
            // Steps without a location lose to any located step. If no step has a location, all
            // tie and the first step wins.
            if (stepLoc == null) {
                Double.MAX_VALUE
            } else {
                val dLon = stepLoc.longitude - destLoc.longitude
                val dLat = stepLoc.latitude - destLoc.latitude
                // Squared degree distance, with no square root because only the ordering matters.
                // Example: dLon 0.003 and dLat 0.004 give 0.000025.
                dLon * dLon + dLat * dLat
            }
        } ?: (steps.lastIndex)
    }

    return buildList {
        add(startHeader)

        var stepStart = 0
        var destIdx = 0
        for (splitAt in splitAfterStep) {
            // Split points never move backwards. Example: splits [5, 3] give the first stop steps
            // 0..5, and the second is raised to 6, so it takes step 6 alone.
            val splitEnd = splitAt.coerceAtLeast(stepStart)
            // Once every step has been assigned, further stops get no steps.
            for (s in stepStart..minOf(splitEnd, steps.lastIndex)) {
                add(NavigationDirectionItem.ManeuverStep(steps[s]))
            }
            // This may pass lastIndex, which leaves the later ranges empty.
            stepStart = splitEnd + 1
            // splitAfterStep has destinations.size - 1 entries, so destIdx stays in range here and
            // never reaches the final destination.
            val dest = destinations[destIdx]
            add(
                NavigationDirectionItem.Header(
                    name = dest.name,
                    subtitle = dest.subtitle,
                    iconResId = null,
                    destinationIndex = destIdx + 1,
                    isFinal = false,
                ),
            )
            destIdx++
        }

        // Remaining steps belong to the final destination.
        for (s in stepStart..steps.lastIndex) {
            add(NavigationDirectionItem.ManeuverStep(steps[s]))
        }

        // Callers only reach this with two or more destinations, so last() has an element.
        val final = destinations.last()
        add(
            NavigationDirectionItem.Header(
                name = final.name,
                subtitle = final.subtitle,
                iconResId = null,
                destinationIndex = destinations.size,
                isFinal = true,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// Section distance computation (distance from each stop to the next)
// ---------------------------------------------------------------------------

/**
 * Returns the summed step distance of each section, where a section is the run
 * of maneuver steps between two headers (or after the last header).
 * Sections without any steps produce no entry.
 */
fun List<NavigationDirectionItem>.sectionDistances(): List<Double> {
    val result = mutableListOf<Double>()
    var sum = 0.0
    var hasSteps = false
    for (item in this) {
        when (item) {
            is NavigationDirectionItem.ManeuverStep -> {
                // Raw values are summed without unit conversion, so every step distance must use
                // the same unit.
                sum += item.step.distance.value
                hasSteps = true
            }
            is NavigationDirectionItem.Header -> {
                // Back-to-back headers add nothing, so the result can be shorter than the header
                // count. Example: header, 100, 50, header, header, 30 gives [150, 30].
                if (hasSteps) {
                    result.add(sum)
                    sum = 0.0
                    hasSteps = false
                }
            }
        }
    }
    if (hasSteps) result.add(sum)
    return result
}
