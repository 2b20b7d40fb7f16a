/*
 * Deletes a waypoint by marking it deleted in the repository and then syncing it. It emits the
 * exit event only after both calls return.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.withContext

internal suspend fun deleteWaypoint(viewModel: CreateEditWaypointViewModel, waypoint: Waypoint) {
    viewModel.markupRepository.setMarkupDeleted(waypoint)

    viewModel.synchronizer.syncMarkup(waypoint)
    // Switches to viewModel.mainDispatcher so the exit event is emitted on that dispatcher.
    withContext(viewModel.mainDispatcher) {
        emitExitWaypoint(viewModel, waypoint)
    }
}
