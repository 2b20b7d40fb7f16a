/*
 * Builds fixed sample data for navigation preview screens: two complete routes, one driving on
 * roads and one hiking on trails, plus two preview states that wrap those routes with destination
 * labels and display flags. Each state reads its route's duration and distance, and passes the
 * duration in whole seconds to estimatedTravelTime, so the route values flow directly into what
 * the preview shows. Top-level properties in one Kotlin file are initialized in the order written.
 * Each route and the destination list must therefore stay above the state that reads it, or that
 * state would read a value that is not yet initialized. Nothing here is computed at runtime beyond
 * those calls.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationOrder
import com.galrotra.offroute.domain.model.OffrouteLeg
import com.galrotra.offroute.domain.model.OffrouteManeuver
import com.galrotra.offroute.domain.model.OffrouteManeuverDisplays
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteRouteOptions
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.estimatedTravelTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf

/**
 * A single-leg car route with six steps: one depart step followed by five turns. Its geometry
 * holds only the first and last points, its polyline and every step geometry are empty strings,
 * and its two waypoints repeat those same two points. Each unnamed null argument fills whichever
 * constructor parameter sits at that position: after bearingBefore in OffrouteManeuver and after
 * name in OffrouteStep. Reordering those constructors' parameters would change which parameter
 * receives the null. The route and its only leg both carry 8500 m and 480 s, and keyframes is
 * enabled here, unlike the trail route.
 */
val previewRouteSingleDest = OffrouteRoute(
    distance = Distance(8500f, DistanceUnit.METER),
    duration = 480.seconds,
    geometry = listOf(
        ONXPoint(45.7997, -111.1930),
        ONXPoint(45.7293, -111.1450)
    ),
    polyline = "",
    legs = listOf(
        OffrouteLeg(
            distance = Distance(8500f, DistanceUnit.METER),
            duration = 480.seconds,
            activity = OffrouteRouteActivity.CAR,
            steps = listOf(
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "depart",
                        modifier = "straight",
                        instruction = "Head east on Belle Starr Avenue",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 90.0,
                        null,
                        bearingAfter = 90.0,
                        location = ONXPoint(45.7997, -111.1930)
                    ),
                    distance = Distance(131f, DistanceUnit.METER),
                    duration = 20.seconds,
                    geometry = "",
                    name = "Belle Starr Avenue",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "right",
                        instruction = "Turn right onto Butler Creek Avenue",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 90.0,
                        null,
                        bearingAfter = 179.0,
                        location = ONXPoint(45.7997, -111.1913)
                    ),
                    distance = Distance(545f, DistanceUnit.METER),
                    duration = 53.seconds,
                    geometry = "",
                    name = "Butler Creek Avenue",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "left",
                        instruction = "Turn left onto Cruiser Lane",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 179.0,
                        null,
                        bearingAfter = 89.0,
                        location = ONXPoint(45.7948, -111.1913)
                    ),
                    distance = Distance(940f, DistanceUnit.METER),
                    duration = 73.seconds,
                    geometry = "",
                    name = "Cruiser Lane",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "right",
                        instruction = "Turn right onto Dry Creek Road",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 90.0,
                        null,
                        bearingAfter = 180.0,
                        location = ONXPoint(45.7948, -111.1792)
                    ),
                    distance = Distance(2815f, DistanceUnit.METER),
                    duration = 145.seconds,
                    geometry = "",
                    name = "Dry Creek Road",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "right",
                        instruction = "Turn right onto East Valley Center Road",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 1.0,
                        null,
                        bearingAfter = 89.0,
                        location = ONXPoint(45.7292, -111.1644)
                    ),
                    distance = Distance(1533f, DistanceUnit.METER),
                    duration = 80.seconds,
                    geometry = "",
                    name = "East Valley Center Road",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "right",
                        instruction = "Turn right onto Jackrabbit Lane",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 89.0,
                        null,
                        bearingAfter = 181.0,
                        location = ONXPoint(45.7293, -111.1447)
                    ),
                    distance = Distance(302f, DistanceUnit.METER),
                    duration = 15.seconds,
                    geometry = "",
                    name = "Jackrabbit Lane",
                    null
                )
            ),
            waypoints = listOf(
                OffrouteWaypoint(location = ONXPoint(45.7997, -111.1930), distance = Distance(5000f, DistanceUnit.METER)),
                OffrouteWaypoint(location = ONXPoint(45.7293, -111.1450), distance = Distance(5000f, DistanceUnit.METER))
            ),
            maneuvers = null
        )
    ),
    options = OffrouteRouteOptions(keyframes = true),
    traffic = null
)

/**
 * Preview state for one destination. calculatedTravelTime is derived from the route: 480.seconds
 * gives inWholeSeconds of 480, which is the value estimatedTravelTime receives. distance reuses
 * the route's own 8500 m Distance. arrivalTime is a fixed string that is not computed from the
 * duration, so editing the route's duration changes the travel time but leaves the arrival time as
 * written. The destination list has a single entry, DEST_A, alongside the route's single leg.
 */
val previewStateSingleDest = NavigationPreviewState(
    calculatedRouteDisplayInfo = RouteDisplayInfo(
        offrouteRoute = previewRouteSingleDest,
        calculatedTravelTime = estimatedTravelTime(previewRouteSingleDest.duration.inWholeSeconds),
        distance = previewRouteSingleDest.distance,
        routeName = "Fastest Route",
        travelModeName = "My Location",
        arrivalTime = "1:33PM"
    ),
    destinationsList = persistentListOf(
        NavigationDestinationDisplayValues(DestinationOrder.DEST_A, "Belgrade Trailhead", "Belgrade, Montana")
    ),
    showUITransparently = true,
    showNavigationHeader = true,
    isButtonSpringActive = false,
    drivingModeState = DrivingModeState.FOLLOW_TOP_DOWN,
    showHelpIcon = true
)

/**
 * A single-leg hiking route with four steps whose distances add up to the leg and route total: 500
 * + 1200 + 800 + 1500 = 4000 m. Unlike the car route, it carries a non-empty polyline string,
 * three waypoints that all have zero distance, and keyframes disabled. Two consecutive steps share
 * the name Sawmill Gulch Trail, and the second of them uses a continue maneuver. This gives a case
 * where the road name stays the same across a maneuver.
 */
val previewRouteTrail = OffrouteRoute(
    distance = Distance(4000f, DistanceUnit.METER),
    duration = 3600.seconds,
    geometry = listOf(
        ONXPoint(46.8721, -113.9940),
        ONXPoint(46.8820, -113.9750)
    ),
    polyline = "sua}GnmwvToFgEoFgEcB_XoKgEoKod@wQod@",
    legs = listOf(
        OffrouteLeg(
            distance = Distance(4000f, DistanceUnit.METER),
            duration = 3600.seconds,
            activity = OffrouteRouteActivity.HIKE,
            steps = listOf(
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "depart",
                        modifier = "straight",
                        instruction = "Head north on Rattlesnake Dr",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 0.0,
                        null,
                        bearingAfter = 15.0,
                        location = ONXPoint(46.8721, -113.9940)
                    ),
                    distance = Distance(500f, DistanceUnit.METER),
                    duration = 360.seconds,
                    geometry = "",
                    name = "Rattlesnake Dr",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "right",
                        instruction = "Turn right onto Sawmill Gulch Trail",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 15.0,
                        null,
                        bearingAfter = 75.0,
                        location = ONXPoint(46.8745, -113.9920)
                    ),
                    distance = Distance(1200f, DistanceUnit.METER),
                    duration = 900.seconds,
                    geometry = "",
                    name = "Sawmill Gulch Trail",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "continue",
                        modifier = "straight",
                        instruction = "Continue straight past the junction",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 75.0,
                        null,
                        bearingAfter = 60.0,
                        location = ONXPoint(46.8770, -113.9870)
                    ),
                    distance = Distance(800f, DistanceUnit.METER),
                    duration = 600.seconds,
                    geometry = "",
                    name = "Sawmill Gulch Trail",
                    null
                ),
                OffrouteStep(
                    maneuver = OffrouteManeuver(
                        type = "turn",
                        modifier = "left",
                        instruction = "Turn left at the fork onto Summit Path",
                        instructionDisplays = OffrouteManeuverDisplays.empty(),
                        bearingBefore = 60.0,
                        null,
                        bearingAfter = 340.0,
                        location = ONXPoint(46.8790, -113.9810)
                    ),
                    distance = Distance(1500f, DistanceUnit.METER),
                    duration = 1140.seconds,
                    geometry = "",
                    name = "Summit Path",
                    null
                )
            ),
            waypoints = listOf(
                OffrouteWaypoint(location = ONXPoint(46.8721, -113.9940), distance = Distance(0f, DistanceUnit.METER)),
                OffrouteWaypoint(location = ONXPoint(46.8750, -113.9880), distance = Distance(0f, DistanceUnit.METER)),
                OffrouteWaypoint(location = ONXPoint(46.8820, -113.9750), distance = Distance(0f, DistanceUnit.METER))
            ),
            maneuvers = null
        )
    ),
    options = OffrouteRouteOptions(keyframes = false),
    traffic = null
)

/**
 * Two destinations, DEST_A and DEST_B, that share the same name and differ only in their second
 * string, so only the order value and that string tell them apart. The list is kept as its own
 * top-level value declared ahead of previewStateMultiStop, which reads it.
 */
val previewDestinationDisplayValuesMultiStop = persistentListOf(
        NavigationDestinationDisplayValues(
            DestinationOrder.DEST_A,
            "Sawmill Gulch Trail",
            "Place A"
        ),
        NavigationDestinationDisplayValues(
            DestinationOrder.DEST_B,
            "Sawmill Gulch Trail",
            "Place B"
        )
    )

/**
 * Preview state pairing the trail route with the two-destination list. estimatedTravelTime
 * receives 3600, taken from 3600.seconds in whole seconds. travelModeName repeats "My Location"
 * four times, giving a string far longer than the single-destination state's. routeName differs
 * from that state only in the lowercase "route". arrivalTime is again a fixed string, independent
 * of the route's duration. The remaining flags equal those in previewStateSingleDest, so the two
 * states differ only in their route display info and their destinations.
 */
val previewStateMultiStop = NavigationPreviewState(
    calculatedRouteDisplayInfo = RouteDisplayInfo(
        offrouteRoute = previewRouteTrail,
        calculatedTravelTime = estimatedTravelTime(previewRouteTrail.duration.inWholeSeconds),
        distance = previewRouteTrail.distance,
        routeName = "Fastest route",
        travelModeName = "My Location My Location My Location My Location",
        arrivalTime = "10:42AM"
    ),
    destinationsList = previewDestinationDisplayValuesMultiStop,
    showUITransparently = true,
    showNavigationHeader = true,
    isButtonSpringActive = false,
    drivingModeState = DrivingModeState.FOLLOW_TOP_DOWN,
    showHelpIcon = true
)
