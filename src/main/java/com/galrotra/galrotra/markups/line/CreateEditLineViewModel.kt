package com.galrotra.galrotra.markups.line

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line
import com.galrotra.galrotra.R
import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Represents the ViewModel for creating or editing a Line Markup.
 */
class CreateEditLineViewModel {
    private var initialPoints = emptyList<ONXPoint>()

    class LinePointsCollector(private val viewModel: CreateEditLineViewModel) :
        FlowCollector<List<ONXPoint>> {
        override suspend fun emit(value: List<ONXPoint>) {
            // When offline, the waiters are cleared and the stats are marked failed instead of
            // waiting for elevation that cannot be fetched.
            if (viewModel.connectivityRepository.currentNetworkStatus.value == NetworkType.NOT_CONNECTED) {
                viewModel.resetElevationDataWaiters()
                viewModel.lineStats.update { _ ->
                    viewModel.refreshQuickStats(
                        waitingOnElevationData = false,
                        elevationFailed = true
                    )
                }
            } else {
                // Refresh the Quick Stats with the current elevation wait state.
                viewModel.lineStats.update {
                    viewModel.refreshQuickStats(
                        waitingOnElevationData = viewModel.waitingForElevationData
                    )
                }

                // Only attempt to fetch elevation profile if we have more than one point.
                if (value.size > 1) {
                    viewModel.waitForElevationData(viewModel.lineStats)
                }
            }
        }
    }

    class ElevationProfileCollector(private val viewModel: CreateEditLineViewModel) :
        FlowCollector<ElevationProfile> {
        override suspend fun emit(value: ElevationProfile) {
            // Waiters are cleared before emitting so the refreshed stats no longer report a
            // pending elevation fetch.
            viewModel.resetElevationDataWaiters()
            viewModel.lineStats.emit(
                viewModel.refreshQuickStats(
                    waitingOnElevationData = false
                )
            )
        }
    }

    suspend fun loadInitialPoints(markupId: String) {
        // A failed or null fetch leaves the initial points empty.
        initialPoints = markupRepository.fetchLinePoints(markupId).getOrNull() ?: emptyList()
    }

    suspend fun exitWithoutSaving(line: Line) {
        _exit.emit(ExitLineEvent(line, isForCreate = false))
    }

    suspend fun deleteLine(line: Line) {
        markupRepository.setMarkupDeleted(line)
        synchronizer.syncMarkup(line)
        // Marking deleted comes before the sync so the sync carries the deletion; the exit event
        // is sent on the main dispatcher.
        withContext(mainDispatcher) { _exit.emit(ExitLineEvent(isForCreate = isForCreate)) }
    }

    suspend fun notifyLineSaved(updatedLine: Line) {
        synchronizer.syncMarkup(updatedLine)
        _notification.emit(R.string.line_saved)
        _lineSaved.emit(updatedLine)
        // The exit event is emitted last, after the sync, the notification and the saved line.
        _exit.emit(ExitLineEvent(line = updatedLine, isForCreate = isForCreate))
    }

    // Starts one removal per collection and returns the pending results.
    private fun CoroutineScope.removeCollections(collectionsToRemove: List<ContentCollection>, line: Line) = collectionsToRemove.map {
        // The removals run concurrently in the receiver scope; an empty list starts none.
        async { removeFromCollection(it, line.uuid, MarkupType.DISTANCE) }
    }
}
