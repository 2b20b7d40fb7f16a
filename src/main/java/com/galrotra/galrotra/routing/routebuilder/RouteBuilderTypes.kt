package com.galrotra.galrotra.routing.routebuilder

/** The activity a route is built for (routing by activity); [GENERAL] routes without one. */
enum class RouteBuilderActivityType { GENERAL }

/** How taps draw the route: [SnapTo] follows trails and roads, [PointDraw] joins the points straight. */
enum class RouteBuilderDrawMode { SnapTo, PointDraw }

/** The height of the route builder's card. */
enum class RouteBuilderCardHeight { Peek }

/** A dialog the route builder shows over its card. */
sealed interface RouteBuilderDialogType

/** The route builder's undo history; the undo steps (RouteBuilderState.2) are not written yet, so it stays empty. */
class RouteUndoHistoryState {
    override fun equals(other: Any?): Boolean = other is RouteUndoHistoryState
    override fun hashCode(): Int = 0
}
