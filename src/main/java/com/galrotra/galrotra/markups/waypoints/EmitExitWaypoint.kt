package com.galrotra.galrotra.markups.waypoints

import com.galrotra.markups.data.entity.Waypoint

/**
 * Emits an ExitWaypointEvent for the waypoint, with isExiting set to true, into viewModel._exit.
 */
internal suspend fun emitExitWaypoint(viewModel: CreateEditWaypointViewModel, waypoint: Waypoint) {
    viewModel._exit.emit(CreateEditWaypointViewModel.ExitWaypointEvent(waypoint, isExiting = true))
}
