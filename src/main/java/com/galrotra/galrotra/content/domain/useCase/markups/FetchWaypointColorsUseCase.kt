/*
 * Exposes the set of waypoint color pairs that the markup repository reports as in use, through
 * one suspending call with no further processing.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

class FetchWaypointColorsUseCase @javax.inject.Inject constructor(
    val markupRepository: WrapperMarkupRepository
) {
    suspend operator fun invoke(): Set<WaypointRGBAColorPair> {
        return markupRepository.fetchAllUsedWaypointColors()
    }
}
