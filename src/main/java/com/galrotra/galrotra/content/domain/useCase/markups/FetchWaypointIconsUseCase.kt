/*
 * Returns the waypoint icons in use straight from the repository query, which its name says is
 * sorted by date; no sorting or filtering happens here.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.waypoints.WaypointIcon

class FetchWaypointIconsUseCase @javax.inject.Inject constructor(
    val markupRepository: WrapperMarkupRepository
) {
    suspend operator fun invoke(): Set<WaypointIcon> {
        return markupRepository.fetchAllUsedWaypointIconsSortedByDate()
    }
}
