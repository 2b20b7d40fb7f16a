package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.map.BasemapInfo
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.routing.routebuilder.model.FocusedPointState
import com.usercreatedcontent.domain.data.route.Route
import com.mapbox.geojson.LineString
import com.mapbox.geojson.utils.PolylineUtils
import com.galrotra.common.utils.round
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.utils.toPoint
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.galrotra.routing.routebuilder.model.UndoHistoryEntry
import com.galrotra.routing.routebuilder.RouteLayerPick
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.route.LegWaypoint
import com.usercreatedcontent.domain.usecase.route.GenerateRouteBoundsUseCase
import com.usercreatedcontent.domain.usecase.route.GenerateULIDUseCase
import com.usercreatedcontent.ui.route.getOnXGeometry
import kotlinx.datetime.Clock
import kotlin.time.DurationUnit

/**
 * Immutable data class whose every field has a default, so RouteBuilderState() is a complete
 * starting state: no points or route, a red solid normal-weight line, SnapTo drawing, Peek card
 * height, and the builder inactive. Updates go through copy(), and equality compares every field,
 * including the points list. safeToEdit has three values, because null is distinct from false.
 */
data class RouteBuilderState(
    val name: String? = null,
    val elevationProfile: ElevationProfile? = null,
    val totalRouteDistance: Float? = null,
    val incrementalRouteDistance: Float? = null,
    val totalElevationGain: Float? = null,
    val totalElevationLoss: Float? = null,
    val color: RGBAColor = RGBAColor.RED,
    val weight: LineWeight = LineWeight.NORMAL,
    val style: LineStyle = LineStyle.SOLID,
    val notes: String? = null,
    val activityType: RouteBuilderActivityType = RouteBuilderActivityType.GENERAL,
    val canRouteByActivity: Boolean = false,
    val points: List<OffrouteWaypoint> = emptyList(),
    val route: Route? = null,
    val weatherConditions: WeatherConditionParsed? = null,
    val drawMode: RouteBuilderDrawMode = RouteBuilderDrawMode.SnapTo,
    val cardHeight: RouteBuilderCardHeight = RouteBuilderCardHeight.Peek,
    val showDialog: RouteBuilderDialogType? = null,
    val builderActive: Boolean = false,
    val existingRoute: Route? = null,
    val is3D: Boolean = false,
    val basemapInfo: BasemapInfo? = null,
    val locationButtonState: LocationButtonStateHolder? = null,
    val isOnServer: Boolean = false,
    val focusedPointState: FocusedPointState = FocusedPointState.Empty,
    val routeUndoHistory: RouteUndoHistoryState = RouteUndoHistoryState(),
    val safeToEdit: Boolean? = null
)

/**
 * Apply the API response to the state.
 */
fun RouteBuilderState.withApiResponse(offrouteRoute: OffrouteRoute?, elevationProfile: ElevationProfile?): RouteBuilderState {
    val newRouteDistance = offrouteRoute?.distance?.value ?: elevationProfile?.distance?.value
    // Change from the state's previous distance, e.g. 1200 m old and 1500 m new gives 300. Null
    // when either value is missing.
    val incrementalDistance = totalRouteDistance?.let { old -> newRouteDistance?.minus(old)?.toFloat() }

    val snappedWaypoints = offrouteRoute?.getOffrouteWaypoints()
    // Without an API response the current route geometry is kept.
    val polyline = offrouteRoute?.geometry ?: route?.geometry
    // Legs from the API replace the old ones. Without a response the current route's legs are
    // kept, or none.
    val legs = offrouteRoute?.createLegsFromOffrouteRoute() ?: route?.legs.orEmpty()
    // An existing route is updated in place. Fields the response lacks keep their old values.
    val route = this.route?.copy(
        geometry = polyline ?: "",
        duration = offrouteRoute?.duration?.toDouble(DurationUnit.SECONDS) ?: (this.route?.duration ?: 0.0),
        elevationProfile = elevationProfile,
        distance = offrouteRoute?.distance?.value ?: (this.route?.distance ?: 0.0),
        legs = legs,
    ) ?: run {
        // A new route is built only when the API returned a route with geometry. An elevation
        // profile alone gives no route.
        if (offrouteRoute == null || polyline == null) {
            null
        } else {
            val now = Clock.System.now()
            val coordinates = LineString.fromPolyline(polyline, 5).coordinates()
            // The polyline must decode to at least one coordinate, since maxOf and minOf throw on
            // an empty list.
            val topLatitude = coordinates.maxOf { it.latitude() }
            val bottomLatitude = coordinates.minOf { it.latitude() }
            val leftLongitude = coordinates.minOf { it.longitude() }
            val rightLongitude = coordinates.maxOf { it.longitude() }


            // A freshly built route has no owner or server id yet and is not dirty until saved.
            Route(
                name = name ?: "",
                createdAt = now,
                updatedAt = now,
                isAheadOfServer = false,
                deleted = false,
                isOnServer = false,
                userId = "",
                contentItemId = "",
                notes = notes,
                geometry = polyline,
                topLatitude = topLatitude,
                bottomLatitude = bottomLatitude,
                leftLongitude = leftLongitude,
                rightLongitude = rightLongitude,
                isVisible = false,
                routeColor = color,
                style = style,
                weight = weight,
                duration = offrouteRoute.duration.toDouble(DurationUnit.SECONDS),
                elevationProfile = elevationProfile,
                permissions = defaultPermissions,
                distance = offrouteRoute.distance.value,
                legs = legs,
            )
        }
    }

    // Snapped waypoints from the API replace the user's points so the markers sit on the returned
    // line.
    return copy(
        elevationProfile = elevationProfile,
        totalRouteDistance = newRouteDistance?.toFloat(),
        incrementalRouteDistance = incrementalDistance,
        totalElevationGain = elevationProfile?.elevationGain,
        totalElevationLoss = elevationProfile?.elevationLoss,
        points = snappedWaypoints ?: points,
        route = route,
        focusedPointState = repositionAnnotation(focusedPointState, snappedWaypoints),
    )
}

/**
 * Take a list of [route edit picks][RouteLayerPick] and produce a modified state.
 */
fun RouteBuilderState.withNextUserPick(
    pickList: List<RouteLayerPick>,
    snapDrawMode: Boolean,
    pointsUpdated: (points: List<OffrouteWaypoint>) -> Unit,
): RouteBuilderState {
    // Only an explicit false blocks editing. A null safeToEdit still allows edits.
    if (safeToEdit == false) return this
    // Only the first pick of each kind is used. The when below gives an existing point priority
    // over a map click, and a map click over a line.
    val newPointPick = pickList.firstNotNullOfOrNull { it as? RouteLayerPick.NewPointPick }
    val existingPointPick = pickList.firstNotNullOfOrNull { it as? RouteLayerPick.ExistingPointPick }
    val linePick = pickList.firstNotNullOfOrNull { it as? RouteLayerPick.LinePick }
    var newState = this
    val newPoints = points.toMutableList()
    when {
        // If user clicks an existing point
        existingPointPick != null -> {
            // Clicking any point while one is focused only deselects, so a second click is needed
            // to pick another point.
            newState = if (focusedPointState.index == null) {
                // If no point is focused, they haven't selected an active route point so
                // we will want to use this route point as a reference for moves and deletes
                newState.copy(focusedPointState = FocusedPointState.DeleteOrMove(existingPointPick.point, existingPointPick.index))
            } else {
                // If a point is already focused, deselect it
                newState.copy(focusedPointState = FocusedPointState.Empty)
            }
        }
        // If user clicks the map
        newPointPick != null -> {
            newState = when (focusedPointState) {
                is FocusedPointState.Empty -> {
                    // With nothing focused, a map click appends a new point at the end.
                    newPoints.add(
                        OffrouteWaypoint(
                            location = newPointPick.point,
                            snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(snapDrawMode),
                        ),
                    )
                    newState.copy(
                        points = newPoints,
                    )
                }
                is FocusedPointState.NewRouteDetails, is FocusedPointState.Move -> {
                    // Here we are moving a pin if there was a pin selected before this click
                    val movedPoints = newPoints.mapIndexed { index, offRouteWaypoint ->
                        if (index == focusedPointState.index) {
                            OffrouteWaypoint(
                                location = newPointPick.point,
                                snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(snapDrawMode),
                            )
                        } else {
                            offRouteWaypoint
                        }
                    }
                    // A move replaces a point rather than adding one, so no incremental distance
                    // applies. With one point there is no route, so focus is dropped.
                    newState.copy(
                        incrementalRouteDistance = null,
                        points = movedPoints,
                        focusedPointState =
                        if (newPoints.size > 1) {
                            FocusedPointState.NewRouteDetails(newPointPick.point, focusedPointState.index)
                        } else {
                            FocusedPointState.Empty
                        },
                        routeUndoHistory = if (focusedPointState is FocusedPointState.NewRouteDetails) undo(routeUndoHistory) else routeUndoHistory,
                    )
                }
                else -> {
                    // Any other focus state is cleared by a map click without adding a point.
                    newState.copy(
                        // Deselect any point
                        focusedPointState = FocusedPointState.Empty,
                    )
                }
            }
        }
        // If user clicks a line
        linePick != null -> {
            newState = when (focusedPointState) {
                is FocusedPointState.NewRouteDetails, is FocusedPointState.Move -> {
                    // Move an existing annotation because the selection state is in active edit mode
                    // and another point on the route line has been clicked
                    val movedPoints = newPoints.mapIndexed { index, offRouteWaypoint ->
                        if (index == focusedPointState.index) {
                            OffrouteWaypoint(
                                location = linePick.point,
                                snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(snapDrawMode),
                            )
                        } else {
                            offRouteWaypoint
                        }
                    }

                    newState.copy(
                        incrementalRouteDistance = null,
                        points = movedPoints,
                        focusedPointState = focusedPointState.convertTo { _, index ->
                            FocusedPointState.NewRouteDetails(linePick.point, index)
                        },
                        routeUndoHistory = if (focusedPointState is FocusedPointState.NewRouteDetails) undo(routeUndoHistory) else routeUndoHistory,
                    )
                }
                else -> {
                    // With no active move, a line click only records where a point may be inserted
                    // or added, with the line's index.
                    newState.copy(
                        focusedPointState = FocusedPointState.InsertOrAdd(linePick.point, linePick.index),
                    )
                }
            }
        }
    }

    // Listeners are notified only when the point list differs by equality, so focus-only picks
    // (select, deselect, insert candidate) never fire the callback.
    if (points != newState.points) {
        pointsUpdated(
            newState.points,
        )
    }

    return newState
}

/**
 * Push the previous points to the undo history stack.
 */
fun RouteBuilderState.withUndoHistoryPoints(points: List<OffrouteWaypoint>) = copy(
    routeUndoHistory = addPointsEntry(routeUndoHistory, points),
)

/**
 * Push the previous route and elevation profile to the undo history stack.
 */
fun RouteBuilderState.withUndoHistoryRoute(
    route: Pair<OffrouteRoute, ElevationProfile?>,
    existingRoute: Boolean,
) = when (existingRoute) {
    // Existing saved routes and new routes are recorded as different entry kinds in the history.
    true -> copy(
        routeUndoHistory = addExistingRouteEntry(routeUndoHistory, route),
    )

    false -> copy(
        routeUndoHistory = addRouteEntry(routeUndoHistory, route),
    )
}

/**
 * Converts a persisted (saved) route, into an composite RouteBuilderState for the UI to operate one
 * @param route the route to use as the base
 * @param safeToEdit is the route valid for editing?
 */
fun RouteBuilderState.withExistingRoute(
    route: Route,
    safeToEdit: Boolean?,
): RouteBuilderState {
    // Any failure while reading the saved route drops it and starts a blank state with the default
    // name.
    try {
        val totalRouteDistance = route.distance.toFloat()
        val waypoints = mutableListOf<OffrouteWaypoint>()
        // Waypoints from all legs are flattened in leg order. A missing snap radius becomes 0 m.
        route.legs.forEach { leg ->
            leg.waypoints.forEach { waypoint ->
                waypoints.add(
                    OffrouteWaypoint(
                        location = waypoint.location,
                        snapRadius = Distance(waypoint.snapRadius ?: 0.0, DistanceUnit.METER),
                    ),
                )
            }
        }
        // Routes saved without leg waypoints are rebuilt from every geometry vertex, each with a
        // 5000 m snap radius.
        if (waypoints.isEmpty()) {
            waypoints.addAll(
                route.getOnXGeometry().points.map { point ->
                    OffrouteWaypoint(
                        location = point,
                        snapRadius = Distance(5000.0, DistanceUnit.METER),
                    )
                },
            )
        }

        return copy(
            name = route.name,
            route = route,
            points = waypoints,
            elevationProfile = route.elevationProfile,
            totalRouteDistance = totalRouteDistance,
            color = route.routeColor,
            weight = route.weight,
            style = route.style,
            existingRoute = route,
            notes = route.notes,
            isOnServer = route.isOnServer,
            safeToEdit = safeToEdit,
        )
    } catch (e: Exception) {
        Log.e("RouteBuilder: withExistingRoute - Exception: ${e.message}", e)
        return RouteBuilderState(name = defaultRouteName())
    }
}

/**
 * Derive a new Route object from the existing route in RouteBuilderState
 * @param routeServerId: a value to use for server id. If null we use the value in route.contentItemId
 */
fun RouteBuilderState.getUpdatedRoute(
    routeServerId: String?,
): Route? {
    // Without a route in the state there is nothing to update.
    val existingRoute = route ?: return null
    return existingRoute.copy(
        name = name ?: defaultRouteName(),
        updatedAt = Clock.System.now(),
        isAheadOfServer = true,
        contentItemId = routeServerId ?: existingRoute.contentItemId,
        notes = notes,
        routeColor = color,
        style = style,
        weight = weight,
    )
}

/**
 * Build a new Route for offline saving. If the state already holds a route it is copied with a new id,
 * otherwise a route is built from the points in the state.
 * A null name falls back to the existing route's name, or to "" for a new route.
 */
fun RouteBuilderState.routeCreationOffline(generateULID: GenerateULIDUseCase, userId: String, generateRouteBounds: GenerateRouteBoundsUseCase): Route {
    val now = Clock.System.now()
    // A new id is generated on every call, so each call yields a route with its own contentItemId.
    val routeServerId = generateULID()
    // A copy of the held route is treated as a new unsaved route, with createdAt reset and
    // isOnServer false.
    val route = this.route?.copy(
        name = name ?: this.route.name,
        createdAt = now,
        updatedAt = now,
        contentItemId = routeServerId,
        notes = notes ?: this.route.notes,
        routeColor = color,
        style = style,
        isAheadOfServer = true,
        isOnServer = false,
        weight = weight,
        userId = userId,
    )
    return route ?: run {
        val locations = points.map { it.location }
        val bounds = generateRouteBounds(locations)
        // The bounds are read as [[minLongitude, minLatitude], [maxLongitude, maxLatitude]], e.g.
        // [[-111.2, 45.1], [-110.9, 45.4]].
        val minBounds = bounds[0]
        val maxBounds = bounds[1]
        val leftLongitude = minBounds[0]
        val bottomLatitude = minBounds[1]
        val rightLongitude = maxBounds[0]
        val topLatitude = maxBounds[1]
        // Encoded at precision 5, the same precision used when decoding elsewhere in this file.
        val polyline = PolylineUtils.encode(points.map { it.location.toPoint() }, 5)
        return Route(
            name = name ?: "",
            notes = notes,
            createdAt = now,
            updatedAt = now,
            isAheadOfServer = true,
            isOnServer = false,
            deleted = false,
            routeColor = color,
            geometry = polyline,
            topLatitude = topLatitude,
            bottomLatitude = bottomLatitude,
            leftLongitude = leftLongitude,
            rightLongitude = rightLongitude,
            isVisible = false,
            style = style,
            userId = userId,
            permissions = defaultPermissions,
            weight = weight,
            contentItemId = routeServerId,
            elevationProfile = elevationProfile,
            distance = 1.0,
            duration = 1.0,
            legs = createLegsFromPoints(),
        )
    }
}

/**
 * Editing an existing persisted route. Take what's in the RouteBuilderState and map it to the Route Model.
 *
 * A null name is saved as "".
 *
 * There are two cases:
 *  a. no edits - the geometry is the same as the existing route's. Just new name notes and color, etc.
 *  b. edits - the points have changed, so the geometry, bounds and legs have changed.
 */
fun RouteBuilderState.routeEditOffline(existing: Route, routeBoundsUseCase: GenerateRouteBoundsUseCase): Route {
    val now = Clock.System.now()

    // The live user edits may not have made it into the State route yet, so fall back to the points
    val stateRoute = this.route
    val existingGeometry = existing.geometry
    // Points are rounded to 5 decimal places before precision-5 encoding, so an unedited route
    // re-encodes to the stored polyline string (e.g. 45.1234567 becomes 45.12346).
    val stateRouteGeometry = stateRoute?.geometry ?: PolylineUtils.encode(points.map { it.location.copy(it.location.latitude.round(5), it.location.longitude.round(5), 0L).toPoint() }, 5)

    // Reuse the existing bounds when the geometry is unchanged, otherwise recalculate them
    val topLatitude: Double
    val bottomLatitude: Double
    val rightLongitude: Double
    val leftLongitude: Double
    // Unchanged means the encoded polyline strings are exactly equal; any moved, added or removed
    // point changes the string and forces new bounds and legs.
    val geometry = if (existingGeometry == stateRouteGeometry) {
        topLatitude = existing.topLatitude
        bottomLatitude = existing.bottomLatitude
        leftLongitude = existing.leftLongitude
        rightLongitude = existing.rightLongitude
        existing.geometry
    } else {
        // New bounds come from the user's points, not from the state route's geometry.
        val bounds = routeBoundsUseCase(points.map { it.location })
        val minBounds = bounds[0]
        val maxBounds = bounds[1]
        leftLongitude = minBounds[0]
        bottomLatitude = minBounds[1]
        rightLongitude = maxBounds[0]
        topLatitude = maxBounds[1]
        stateRouteGeometry
    }

    return Route(
        // these values are carried over from the existing route and the state
        userId = existing.userId,
        createdAt = existing.createdAt,
        contentItemId = existing.contentItemId,
        sharedUserId = existing.sharedUserId,
        name = name ?: "",
        notes = notes,
        routeColor = color,
        style = style,
        weight = weight,

        // there were edits, so the dirty flag is on
        isAheadOfServer = true,
        isOnServer = existing.isOnServer,
        deleted = false,

        // calculated values
        updatedAt = now,
        geometry = geometry,
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,

        // kept from the existing route, duration and distance are taken from the State route when there is one,
        // and the elevation profile is taken from the State when the geometry has changed
        elevationProfile = if (existingGeometry != stateRouteGeometry) elevationProfile else existing.elevationProfile,
        duration = stateRoute?.duration ?: existing.duration,
        permissions = existing.permissions,
        distance = stateRoute?.distance ?: existing.distance,

        // legs only change when the geometry has changed
        legs = if (existingGeometry != stateRouteGeometry) {
            // The API legs are preferred; without a state route a single leg is built from the
            // points.
            stateRoute?.legs ?: createLegsFromPoints()
        } else {
            existing.legs
        },

        isVisible = false,
    )
}

/**
 * It is possible to have altered an existing route to have only one point so no legs.
 * In that case clear the route, its distance and the elevation values.
 */
fun RouteBuilderState.withFixElevationProfile(): RouteBuilderState {
    // no legs, remove profiles
    if (points.size < 2) {
        // Fewer than two points cannot form a leg, so the route and all derived values are
        // dropped.
        return copy(
            elevationProfile = null,
            totalRouteDistance = null,
            totalElevationGain = null,
            totalElevationLoss = null,
            route = null,
        )
    }

    return this
}

/**
 * See if there is an insertion point registered calculate the insertion position.
 */
fun RouteBuilderState.withInsertPoint(): RouteBuilderState {
    val insertTo = focusedPointState as? FocusedPointState.InsertOrAdd ?: return this
    val index = run {
        // Without route geometry there is nothing to project onto, so the point goes first.
        val routeGeometry = route?.geometry ?: return@run 0

        val drawPoints = points.map { offRouteWaypoint -> offRouteWaypoint.location.toPoint() }
        val coordinates = LineString.fromPolyline(routeGeometry, 5).coordinates()
        drawPoints.insertUserPointIndex(
            coordinates,
            insertTo.point.toPoint(),
        )
    }
    // A null index from the lookup falls back to the front of the list.
    val newPoints = points.toMutableList().apply {
        add(
            index = index ?: 0,
            element = OffrouteWaypoint(
                location = insertTo.point,
                snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(
                    drawMode == RouteBuilderDrawMode.SnapTo,
                ),
            ),
        )
    }

    return copy(
        points = newPoints,
        focusedPointState = FocusedPointState.Empty,
    )
}

/**
 * See if there is an add point registered and add it.
 */
fun RouteBuilderState.withAddPoint(): RouteBuilderState {
    // An add always appends after the last point.
    val insertTo = focusedPointState as? FocusedPointState.InsertOrAdd ?: return this
    val newPoints = points + OffrouteWaypoint(
        location = insertTo.point,
        snapRadius = OffrouteWaypoint.getSnapRadiusFromBoolean(
            drawMode == RouteBuilderDrawMode.SnapTo,
        ),
    )

    return copy(
        points = newPoints,
        focusedPointState = FocusedPointState.Empty,
    )
}

/**
 * See what point is registered and remove it.
 */
fun RouteBuilderState.deleteSelected(): RouteBuilderState {
    // With no focused point there is nothing to delete.
    focusedPointState.point ?: return this
    // Removal is by index. A null index matches no position, so the list is kept as is, but focus
    // is still cleared.
    val newPoints = points.filterIndexed { index, _ -> index != focusedPointState.index }

    return copy(
        points = newPoints,
        focusedPointState = FocusedPointState.Empty,
    )
}

/**
 * Clear the points, the distance and the elevation values.
 */
fun RouteBuilderState.onClearRoute(): RouteBuilderState {
    // Unlike withFixElevationProfile, the route object and the undo history are kept here.
    return copy(
        elevationProfile = null,
        totalRouteDistance = null,
        totalElevationGain = null,
        totalElevationLoss = null,
        points = emptyList(),
        focusedPointState = FocusedPointState.Empty,
    )
}

/**
 * Produce the bones of a route and shove it down the maps pipeline.
 */
fun RouteBuilderState.toMapPreview(): RouteBuilderPreviewUpdate {
    val drawPoints = points.map { offRouteWaypoint -> offRouteWaypoint.location }
    val annotationIndex = focusedPointState.selectedIndex()
    val modifyPoint = focusedPointState.insertPoint()
    // As in withNextUserPick, only an explicit false marks the preview as read-only.
    val safeToEdit = safeToEdit != false
    return RouteBuilderPreviewUpdate(
        userPlacePoints = drawPoints,
        selectedPointIndex = annotationIndex,
        insertOrAddPoint = modifyPoint,
        route = route,
        routeColor = color,
        routeWeight = weight,
        routeStyle = style,
        drawMiddlePoints = safeToEdit,
    )
}

/**
 *
 * New or existing route modified. Pop the previous undo off the stack and set the state.
 */
fun RouteBuilderState.undo(): RouteBuilderState {
    // Pop first, then restore from the entry now on top, which holds the state before the undone
    // change. Both route entry kinds are restored the same way.
    val newHistory = undo(routeUndoHistory)
    return when (val last = lastEntryOrNull(newHistory)) {
        is UndoHistoryEntry.RouteEntry -> withApiResponse(
            last.routeEntryAndElevation.first,
            last.routeEntryAndElevation.second,
        ).copy(
            focusedPointState = FocusedPointState.Empty,
            routeUndoHistory = newHistory,
        )

        is UndoHistoryEntry.ExistingRouteEditEntry -> withApiResponse(
            last.routeEntryAndElevation.first,
            last.routeEntryAndElevation.second,
        ).copy(
            focusedPointState = FocusedPointState.Empty,
            routeUndoHistory = newHistory,
        )
        is UndoHistoryEntry.PointsEntry -> copy(
            points = last.points,
            focusedPointState = FocusedPointState.Empty,
            routeUndoHistory = newHistory,
        ).withFixElevationProfile()
        else -> copy(
            points = emptyList(),
            focusedPointState = FocusedPointState.Empty,
            routeUndoHistory = newHistory,
        ).withFixElevationProfile()
    }
}

/**
 * Create legs from a response off-route route
 */
fun OffrouteRoute.createLegsFromOffrouteRoute(): List<Leg> = legs.map { routeLeg ->
    Leg(
        distance = routeLeg.distance.convertTo(DistanceUnit.METER).value,
        duration = routeLeg.duration.toDouble(DurationUnit.SECONDS),
        activity = routeLeg.activity?.name,
        waypoints = routeLeg.waypoints.map { waypoint ->
            LegWaypoint(
                location = waypoint.location,
                snapRadius = waypoint.snapRadius?.convertTo(DistanceUnit.METER)?.value ?: 0.0,
            )
        },
    )
}

/**
 * Build a crude set of legs from the points stored in the state and save with the rest of the route.
 */
fun RouteBuilderState.createLegsFromPoints(): List<Leg> = listOf(
    Leg(
        distance = 0.0,
        duration = 0.0,
        activity = null,
        waypoints = points.map { routePoint ->
            LegWaypoint(
                location = routePoint.location,
                snapRadius = routePoint.snapRadius?.value ?: 0.0,
            )
        },
    ),
)
