/*
 * Converts offroute domain models into routing domain models. Two exhaustive when blocks translate
 * between the activity enums in each direction. toRoute rebuilds the whole route tree of bounds,
 * legs, steps, maneuvers, displays and waypoints, writing coordinates as [longitude, latitude]
 * lists, distances in meters and durations in seconds as Doubles. Missing optional fields become
 * empty strings, empty lists or 0.0. The exceptions are leg activity, steps and the display lists,
 * which stay null when absent.
 */
package com.galrotra.galrotra.routing.domain.mapper

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.routing.ActivityType
import com.galrotra.routing.domain.model.Display
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Maneuver
import com.galrotra.routing.domain.model.ManeuverDisplay
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteOptions
import com.galrotra.routing.domain.model.Step
import com.galrotra.routing.domain.model.Waypoint
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

/**
 * The when has no else branch, so adding an OffrouteRouteActivity constant breaks compilation here
 * until it is mapped. Several names differ between the enums; for example, CAR maps to
 * PASSENGER_CAR and MTN_BIKE maps to MTNBIKE.
 */
fun OffrouteRouteActivity.toActivityType(): ActivityType {
    return when (this) {
        OffrouteRouteActivity.ALL -> ActivityType.ALL
        OffrouteRouteActivity.ATV -> ActivityType.ATV
        OffrouteRouteActivity.BACKPACK -> ActivityType.BACKPACK
        OffrouteRouteActivity.CAR -> ActivityType.PASSENGER_CAR
        OffrouteRouteActivity.DIRT_BIKE -> ActivityType.DIRTBIKE
        OffrouteRouteActivity.FOUR_BY_FOUR -> ActivityType.FOUR_BY_FOUR
        OffrouteRouteActivity.HIKE -> ActivityType.HIKE
        OffrouteRouteActivity.MOUNTAINEER -> ActivityType.MOUNTAINEER
        OffrouteRouteActivity.MTN_BIKE -> ActivityType.MTNBIKE
        OffrouteRouteActivity.OFFROAD -> ActivityType.OFFROAD
        OffrouteRouteActivity.SKI_TOUR -> ActivityType.SKITOUR
        OffrouteRouteActivity.SNOWMOBILE -> ActivityType.SNOWMOBILE
        OffrouteRouteActivity.SNOWSHOE -> ActivityType.SNOWSHOE
        OffrouteRouteActivity.SXS -> ActivityType.SXS
        OffrouteRouteActivity.TRAIL_RUN -> ActivityType.TRAILRUN
        OffrouteRouteActivity.XC_SKI -> ActivityType.XCSKI
    }
}

/**
 * Reverses toActivityType: each listed constant maps back to the one it came from, so
 * PASSENGER_CAR goes to CAR and back to PASSENGER_CAR. An ActivityType constant added without a
 * branch here fails compilation.
 */
fun ActivityType.toOffrouteRouteActivity(): OffrouteRouteActivity {
    return when (this) {
        ActivityType.ALL -> OffrouteRouteActivity.ALL
        ActivityType.PASSENGER_CAR -> OffrouteRouteActivity.CAR
        ActivityType.OFFROAD -> OffrouteRouteActivity.OFFROAD
        ActivityType.HIKE -> OffrouteRouteActivity.HIKE
        ActivityType.BACKPACK -> OffrouteRouteActivity.BACKPACK
        ActivityType.MTNBIKE -> OffrouteRouteActivity.MTN_BIKE
        ActivityType.MOUNTAINEER -> OffrouteRouteActivity.MOUNTAINEER
        ActivityType.SKITOUR -> OffrouteRouteActivity.SKI_TOUR
        ActivityType.SNOWSHOE -> OffrouteRouteActivity.SNOWSHOE
        ActivityType.XCSKI -> OffrouteRouteActivity.XC_SKI
        ActivityType.SXS -> OffrouteRouteActivity.SXS
        ActivityType.DIRTBIKE -> OffrouteRouteActivity.DIRT_BIKE
        ActivityType.SNOWMOBILE -> OffrouteRouteActivity.SNOWMOBILE
        ActivityType.FOUR_BY_FOUR -> OffrouteRouteActivity.FOUR_BY_FOUR
        ActivityType.ATV -> OffrouteRouteActivity.ATV
        ActivityType.TRAILRUN -> OffrouteRouteActivity.TRAIL_RUN
    }
}

/**
 * The opt-in covers the experimental kotlin.time conversion API used for durations below.
 */
@OptIn(ExperimentalTime::class)
fun OffrouteRoute.toRoute(): Route {
    // Each duration goes through whole nanoseconds as a Double and is converted to seconds, so 90
    // minutes becomes 5.4e12 ns and then 5400.0. Each distance is converted to meters, so 2 km
    // gives 2000.0. A step without a maneuver still gets a Maneuver with empty strings, an empty
    // location and bearings of 0.0. A waypoint without a snap radius gets 0.0.
    return Route(
        bounds = bounds.map { point ->
            listOf(point.longitude, point.latitude)
        },
        distance = distance.convertTo(DistanceUnit.METER).value,
        duration = Duration.convert(duration.inWholeNanoseconds.toDouble(), DurationUnit.NANOSECONDS, DurationUnit.SECONDS),
        geometry = geometry,
        legs = legs.map { leg ->
            Leg(
                distance = leg.distance.convertTo(DistanceUnit.METER).value,
                duration = Duration.convert(
                    leg.duration.inWholeNanoseconds.toDouble(),
                    DurationUnit.NANOSECONDS,
                    DurationUnit.SECONDS,
                ),
                activity = leg.activity?.toActivityType()?.value,
                steps = leg.steps?.map { step ->
                    Step(
                        distance = step.distance.convertTo(DistanceUnit.METER).value,
                        duration = Duration.convert(
                            step.duration.inWholeNanoseconds.toDouble(),
                            DurationUnit.NANOSECONDS,
                            DurationUnit.SECONDS,
                        ),
                        geometry = step.geometry.orEmpty(),
                        maneuver = Maneuver(
                            instruction = step.maneuver?.instruction.orEmpty(),
                            modifier = step.maneuver?.modifier.orEmpty(),
                            type = step.maneuver?.type.orEmpty(),
                            location = step.maneuver?.location?.let { loc -> listOf(loc.longitude, loc.latitude) }
                                ?: emptyList(),
                            bearingBefore = step.maneuver?.bearingBefore ?: 0.0,
                            bearingAfter = step.maneuver?.bearingAfter ?: 0.0,
                            displays = ManeuverDisplay(
                                primary = step.maneuver?.displays?.primary?.map {
                                    // Display type defaults to an empty string, while text, abbr
                                    // and abbrPriority are copied over with no default.
                                    Display(
                                        type = it.type.orEmpty(),
                                        text = it.text,
                                        abbr = it.abbr,
                                        abbrPriority = it.abbrPriority,
                                    )
                                },
                                secondary = step.maneuver?.displays?.secondary?.map {
                                    // Secondary displays use the same field mapping as primary. If
                                    // the maneuver, its displays or this list is absent, secondary
                                    // stays null rather than becoming an empty list.
                                    Display(
                                        type = it.type.orEmpty(),
                                        text = it.text,
                                        abbr = it.abbr,
                                        abbrPriority = it.abbrPriority,
                                    )
                                },
                            ),
                        ),
                        name = step.name.orEmpty(),
                    )
                },
                waypoints = leg.waypoints.map { waypoint ->
                    Waypoint(
                        location = listOf(waypoint.location.longitude, waypoint.location.latitude),
                        snapRadius = waypoint.snapRadius?.convertTo(DistanceUnit.METER)?.value ?: 0.0,
                    )
                },
            )
        },
        options = RouteOptions(
            optionFreeUnsnappedWaypoints = options.freeUnsnappedWaypoints,
        ),
    )
}
