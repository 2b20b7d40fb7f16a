/*
 * Loads an area's data, photos and comments concurrently in the caller's scope and applies them to
 * the view model's state. Area data gates the rest. When it is present, the area state is updated
 * first, a map move is started, and then photos and comments are applied if they are non-null.
 */
package com.galrotra.galrotra.mountainproject

import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectErrorState
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetStateForAreaCoroutine(
    private val viewModel: MountainProjectViewModel,
    private val climbParams: MountainProjectParams
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        scope.run {
            val mpId = climbParams.mpId
            // All three requests start before any await, so they run in parallel and a missing
            // area only needs to cancel the other two.
            val areaResponseDeferred =
                async { viewModel.mountainProjectRepository.fetchAreaData(mpId) }
            val photosResponseDeferred =
                async { viewModel.mountainProjectRepository.fetchAreaPhotos(mpId) }
            val commentsResponseDeferred =
                async { viewModel.mountainProjectRepository.fetchAreaComments(mpId) }
            val areaResponse = areaResponseDeferred.await()
            if (areaResponse == null) {
                // No area data: report the error and drop the pending photo and comment requests
                viewModel._state.update { it?.copy(shouldMoveMap = false, errorState = MountainProjectErrorState.ONLINE) }
                photosResponseDeferred.cancel()
                commentsResponseDeferred.cancel()
                return@run
            }
            viewModel.updateAreaStateFromService(climbParams, areaResponse)
            // Launched rather than awaited, so photos and comments are applied without waiting for
            // the map move.
            launch { moveMapToArea(areaResponse, viewModel, climbParams) }
            photosResponseDeferred.await()?.let { viewModel.updateUiStatePhotos(it) }
            commentsResponseDeferred.await()?.let { viewModel.updateUiStateComments(it) }
        }
}
