/*
 * Loads a track's points by uuid, and a null result leaves initialPoints empty.
 */
package com.galrotra.galrotra.tracks

suspend fun EditTrackViewModel.loadInitialPoints(uuid: String) {
    val trackPointsResult = markupRepository.fetchTrackTrackPoints(uuid)
    initialPoints = trackPointsResult.getOrNull() ?: emptyList()
}
