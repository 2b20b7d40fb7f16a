/*
 * Converts route data between the domain model and two transport shapes, the engine models and the
 * network API models. Outbound, a domain waypoint becomes a [longitude, latitude] list with its
 * snap radius in meters. Inbound, a route is rebuilt from the top down through legs, waypoints,
 * steps, maneuvers and displays. Each public entry point hands off to private overloads, and
 * Kotlin picks each overload by the static type of its argument. The API path fills in defaults
 * where the engine path keeps nulls.
 */
package com.galrotra.offroute.impl.domain.mapper

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import com.galrotra.offroute.domain.model.OffrouteLeg
import com.galrotra.offroute.domain.model.OffrouteManeuver
import com.galrotra.offroute.domain.model.OffrouteManeuverDisplay
import com.galrotra.offroute.domain.model.OffrouteManeuverDisplays
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteRouteOptions
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.offroute.impl.engine.data.model.EngineLeg
import com.galrotra.offroute.impl.engine.data.model.EngineManeuver
import com.galrotra.offroute.impl.engine.data.model.EngineManeuverDisplay
import com.galrotra.offroute.impl.engine.data.model.EngineManeuverDisplays
import com.galrotra.offroute.impl.engine.data.model.EngineRoute
import com.galrotra.offroute.impl.engine.data.model.EngineRouteOptions
import com.galrotra.offroute.impl.engine.data.model.EngineStep
import com.galrotra.offroute.impl.engine.data.model.EngineWaypoint
import com.galrotra.offroute.impl.network.model.ApiOffrouteDisplay
import com.galrotra.offroute.impl.network.model.ApiOffrouteLeg
import com.galrotra.offroute.impl.network.model.ApiOffrouteManeuver
import com.galrotra.offroute.impl.network.model.ApiOffrouteManeuverDisplay
import com.galrotra.offroute.impl.network.model.ApiOffrouteRoute
import com.galrotra.offroute.impl.network.model.ApiOffrouteRouteOptions
import com.galrotra.offroute.impl.network.model.ApiOffrouteStep
import com.galrotra.offroute.impl.network.model.ApiOffrouteWaypoint
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Location is written longitude first, the reverse of how ONXPoint is built. An unset snapRadius
 * stays null for the engine, unlike toApiWaypoint, which falls back to a default.
 */
internal fun OffrouteWaypoint.toEngineWaypoint(): EngineWaypoint =
    EngineWaypoint(location = listOf(location.longitude, location.latitude), snapRadius = snapRadius?.convertTo(DistanceUnit.METER)?.value)

/**
 * The raw distance is taken as meters and the duration as seconds, so a duration of 90 becomes 1m
 * 30s. Each bounds pair reads index 0 as longitude and index 1 as latitude.
 * legs.map(::toOffrouteLeg) and the options call bind to the Engine* overloads because of the
 * element types.
 */
internal fun EngineRoute.toOffrouteRoute() =
    OffrouteRoute(distance = Distance(distance, DistanceUnit.METER),
                  duration = duration.toDuration(DurationUnit.SECONDS),
                  bounds = bounds.map { ONXPoint(latitude = it[1], longitude = it[0]) },
                  geometry = geometry,
                  legs = legs.map(::toOffrouteLeg),
                  options = toOffrouteRouteOptions(options))

/**
 * The engine's flag is copied unchanged, with no default; the API overload substitutes true.
 */
private fun toOffrouteRouteOptions(options: EngineRouteOptions) =
    OffrouteRouteOptions(freeUnsnappedWaypoints = options.freeUnsnappedWaypoints)

/**
 * Activity is decoded by scanning every enum entry for a matching engineTypename. For example,
 * "4x4" gives FOUR_BY_FOUR, while an unknown or null string gives a null activity. Steps stay null
 * when the engine omits them, whereas the API overload turns missing steps into an empty list.
 */
private fun toOffrouteLeg(leg: EngineLeg) =
    OffrouteLeg(waypoints = leg.waypoints.map(::toOffrouteWaypoint),
                distance = Distance(leg.distance, DistanceUnit.METER),
                duration = leg.duration.toDuration(DurationUnit.SECONDS),
                activity = OffrouteRouteActivity.entries.firstOrNull { it.engineTypename == leg.activity },
                steps = leg.steps?.map(::toOffrouteStep))

/**
 * Reads location[1] as latitude and location[0] as longitude; a list with fewer than two elements
 * throws IndexOutOfBoundsException. A null snap radius stays null.
 */
private fun toOffrouteWaypoint(waypoint: EngineWaypoint) =
    OffrouteWaypoint(location = ONXPoint(latitude = waypoint.location[1], longitude = waypoint.location[0]),
                     snapRadius = waypoint.snapRadius?.let { Distance(it, DistanceUnit.METER) })

/**
 * A step without a maneuver keeps a null maneuver.
 */
private fun toOffrouteStep(step: EngineStep) =
    OffrouteStep(maneuver = step.maneuver?.let(::toOffrouteManeuver),
                 distance = Distance(step.distance, DistanceUnit.METER),
                 duration = step.duration.toDuration(DurationUnit.SECONDS),
                 geometry = step.geometry,
                 name = step.name)

/**
 * Unlike the API overload, this keeps bearingInitial from the engine, and it leaves location null
 * when the engine gives none.
 */
private fun toOffrouteManeuver(maneuver: EngineManeuver) =
    OffrouteManeuver(type = maneuver.type,
                     modifier = maneuver.modifier,
                     instruction = maneuver.instruction,
                     displays = maneuver.display?.let { toOffrouteManeuverDisplays(it) },
                     bearingBefore = maneuver.bearingBefore,
                     bearingInitial = maneuver.bearingInitial,
                     bearingAfter = maneuver.bearingAfter,
                     location = maneuver.location?.let { ONXPoint(latitude = it[1], longitude = it[0]) })

/**
 * Primary and secondary are mapped independently, so either list may be null while the other is
 * present.
 */
private fun toOffrouteManeuverDisplays(displays: EngineManeuverDisplays) =
    OffrouteManeuverDisplays(
        primary = displays.primary?.map(::toOffrouteManeuverDisplay),
        secondary = displays.secondary?.map(::toOffrouteManeuverDisplay)
    )

private fun toOffrouteManeuverDisplay(display: EngineManeuverDisplay) =
    OffrouteManeuverDisplay(type = display.type,
                            text = display.text,
                            abbr = display.abbr,
                            abbrPriority = display.abbrPriority)

/**
 * The same table serves both directions: it names an activity for the engine, and the
 * toOffrouteLeg overloads use it in reverse to decode a leg's activity string. Because the when is
 * exhaustive, a new enum entry will not compile without a string here. The strings must stay
 * distinct, or firstOrNull decodes a shared string to the entry declared first.
 */
internal val OffrouteRouteActivity.engineTypename: String
    get() = when (this) {
        OffrouteRouteActivity.ALL -> "all"
        OffrouteRouteActivity.ATV -> "atv"
        OffrouteRouteActivity.BACKPACK -> "backpack"
        OffrouteRouteActivity.CAR -> "passenger_car"
        OffrouteRouteActivity.DIRT_BIKE -> "dirtbike"
        OffrouteRouteActivity.FOUR_BY_FOUR -> "4x4"
        OffrouteRouteActivity.HIKE -> "hike"
        OffrouteRouteActivity.MOUNTAINEER -> "mountaineer"
        OffrouteRouteActivity.MTN_BIKE -> "mtnbike"
        OffrouteRouteActivity.OFFROAD -> "offroad"
        OffrouteRouteActivity.SKI_TOUR -> "skitour"
        OffrouteRouteActivity.SNOWMOBILE -> "snowmobile"
        OffrouteRouteActivity.SNOWSHOE -> "snowshoe"
        OffrouteRouteActivity.SXS -> "sxs"
        OffrouteRouteActivity.TRAIL_RUN -> "trailrun"
        OffrouteRouteActivity.XC_SKI -> "xcski"
    }

/**
 * Same shape as the engine entry point, but here overload resolution binds legs and options to the
 * ApiOffroute* private functions.
 */
internal fun ApiOffrouteRoute.toOffrouteRoute() =
    OffrouteRoute(distance = Distance(distance, DistanceUnit.METER),
                  duration = duration.toDuration(DurationUnit.SECONDS),
                  bounds = bounds.map { ONXPoint(latitude = it[1], longitude = it[0]) },
                  geometry = geometry,
                  legs = legs.map(::toOffrouteLeg),
                  options = toOffrouteRouteOptions(options))

// Waypoints without a snap radius are sent with a 5000 m radius.
internal fun OffrouteWaypoint.toApiWaypoint() = ApiOffrouteWaypoint(
    location = listOf(location.longitude, location.latitude),
    snapRadius = snapRadius?.convertTo(DistanceUnit.METER)?.value ?: 5000.0
)

/**
 * Missing steps become emptyList(), so a leg built from the API never carries null steps. The
 * activity lookup matches the engine path.
 */
private fun toOffrouteLeg(leg: ApiOffrouteLeg) =
    OffrouteLeg(waypoints = leg.waypoints.map(::toOffrouteWaypoint),
                distance = Distance(leg.distance, DistanceUnit.METER),
                duration = leg.duration.toDuration(DurationUnit.SECONDS),
                activity = OffrouteRouteActivity.entries.firstOrNull { it.engineTypename == leg.activity },
                steps = leg.steps?.map(::toOffrouteStep) ?: emptyList())

/**
 * When the API omits the flag, unsnapped waypoints default to free (true).
 */
private fun toOffrouteRouteOptions(options: ApiOffrouteRouteOptions) =
    OffrouteRouteOptions(freeUnsnappedWaypoints = options.freeUnsnappedWaypoints ?: true)

/**
 * The API waypoint always has a snap radius, so it is wrapped as meters without a null check.
 */
private fun toOffrouteWaypoint(waypoint: ApiOffrouteWaypoint) =
    OffrouteWaypoint(location = ONXPoint(latitude = waypoint.location[1], longitude = waypoint.location[0]),
                     snapRadius = Distance(waypoint.snapRadius, DistanceUnit.METER))

/**
 * The API step's maneuver is passed straight through without a null check, so every step built
 * here carries a maneuver.
 */
private fun toOffrouteStep(step: ApiOffrouteStep) =
    OffrouteStep(maneuver = toOffrouteManeuver(step.maneuver),
                 distance = Distance(step.distance, DistanceUnit.METER),
                 duration = step.duration.toDuration(DurationUnit.SECONDS),
                 geometry = step.geometry,
                 name = step.name)

/**
 * bearingInitial is always null here because no such field is read from the API maneuver. Location
 * and display are used without null checks, and the location list must hold at least two elements.
 */
private fun toOffrouteManeuver(maneuver: ApiOffrouteManeuver) =
    OffrouteManeuver(type = maneuver.type,
                     modifier = maneuver.modifier,
                     instruction = maneuver.instruction,
                     displays = toOffrouteManeuverDisplays(maneuver.display),
                     bearingBefore = maneuver.bearingBefore,
                     bearingInitial = null,
                     bearingAfter = maneuver.bearingAfter,
                     location = ONXPoint(latitude = maneuver.location[1], longitude = maneuver.location[0]))

/**
 * The display object itself is used without a null check, but its primary and secondary lists may
 * each be null.
 */
private fun toOffrouteManeuverDisplays(displays: ApiOffrouteManeuverDisplay) =
    OffrouteManeuverDisplays(primary = displays.primary?.map(::toOffrouteManeuverDisplay),
                             secondary = displays.secondary?.map(::toOffrouteManeuverDisplay))

private fun toOffrouteManeuverDisplay(display: ApiOffrouteDisplay) =
    OffrouteManeuverDisplay(type = display.type, text = display.text, abbr = display.abbr, abbrPriority = display.abbrPriority)
