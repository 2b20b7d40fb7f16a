package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.galrotra.routing.routebuilder.model.FocusedPointState
import com.galrotra.galrotra.routing.routebuilder.model.UndoHistoryEntry
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

/** The activity a route is built for (routing by activity); [GENERAL] routes without one. */
enum class RouteBuilderActivityType { GENERAL }

/** How taps draw the route: [SnapTo] follows trails and roads, [PointDraw] joins the points straight. */
enum class RouteBuilderDrawMode { SnapTo, PointDraw }

/** The height of the route builder's card. */
enum class RouteBuilderCardHeight { Peek }

/** A dialog the route builder shows over its card. */
sealed interface RouteBuilderDialogType

/** The route builder's undo history: the entries pushed, the newest last. */
data class RouteUndoHistoryState internal constructor(internal val entries: List<UndoHistoryEntry>) {
    constructor() : this(emptyList())
}

internal fun addPointsEntry(history: RouteUndoHistoryState, points: List<OffrouteWaypoint>) =
    RouteUndoHistoryState(history.entries + UndoHistoryEntry.PointsEntry(points))

/** A route answered without an elevation profile is not recorded. */
internal fun addRouteEntry(history: RouteUndoHistoryState, route: Pair<OffrouteRoute, ElevationProfile?>) =
    route.second?.let { RouteUndoHistoryState(history.entries + UndoHistoryEntry.RouteEntry(route.first to it)) } ?: history

internal fun addExistingRouteEntry(history: RouteUndoHistoryState, route: Pair<OffrouteRoute, ElevationProfile?>) =
    route.second?.let { RouteUndoHistoryState(history.entries + UndoHistoryEntry.ExistingRouteEditEntry(route.first to it)) } ?: history

/** The history without its newest entry. */
internal fun undo(history: RouteUndoHistoryState) = RouteUndoHistoryState(history.entries.dropLast(1))

internal fun lastEntryOrNull(history: RouteUndoHistoryState): UndoHistoryEntry? = history.entries.lastOrNull()

/** The route's waypoints as the routing answered them (snapped), leg after leg, each shared point once. */
fun OffrouteRoute.getOffrouteWaypoints(): List<OffrouteWaypoint>? =
    legs.flatMapIndexed { i, leg -> if (i == 0) leg.waypoints else leg.waypoints.drop(1) }.takeIf { it.isNotEmpty() }

/** The focused point moved onto its snapped waypoint (same index); focus is kept as it was otherwise. */
internal fun repositionAnnotation(state: FocusedPointState, snapped: List<OffrouteWaypoint>?): FocusedPointState {
    val moved = state.index?.let { snapped?.getOrNull(it) }?.location ?: return state
    return state.convertTo { _, index ->
        when (state) {
            is FocusedPointState.NewRouteDetails -> FocusedPointState.NewRouteDetails(moved, index)
            is FocusedPointState.DeleteOrMove -> FocusedPointState.DeleteOrMove(moved, index)
            is FocusedPointState.Move -> FocusedPointState.Move(moved, index)
            else -> state
        }
    }
}

/**
 * Where a point tapped on the route's line ([lineCoordinates]) goes among the user's points: after the
 * last user point that comes before the line's vertex nearest to [point].
 */
fun List<Point>.insertUserPointIndex(lineCoordinates: List<Point>, point: Point): Int? {
    if (isEmpty() || lineCoordinates.isEmpty()) return null
    fun nearest(p: Point) = lineCoordinates.indices.minBy { TurfMeasurement.distance(lineCoordinates[it], p) }
    val at = nearest(point)
    return count { nearest(it) < at }.coerceIn(1, size)
}
