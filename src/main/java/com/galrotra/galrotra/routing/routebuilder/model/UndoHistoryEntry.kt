/*
 * Undo snapshots take three forms: a waypoint list, or a route paired with its elevation profile.
 * The route form comes as two types, RouteEntry and ExistingRouteEditEntry, whose identical
 * payloads differ only by type.
 */
package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteWaypoint

/**
 * Represents the undo history entry types
 */
internal sealed class UndoHistoryEntry {
    data class PointsEntry(val points: List<OffrouteWaypoint>) : UndoHistoryEntry()
    data class RouteEntry(val routeEntryAndElevation: Pair<OffrouteRoute, ElevationProfile>) : UndoHistoryEntry()
    data class ExistingRouteEditEntry(val routeEntryAndElevation: Pair<OffrouteRoute, ElevationProfile>) : UndoHistoryEntry()
}
