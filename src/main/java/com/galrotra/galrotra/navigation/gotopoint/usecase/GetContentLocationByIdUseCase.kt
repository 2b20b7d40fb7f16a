/*
 * Looks up a waypoint's point by its uuid in the markup repository.
 */
package com.galrotra.galrotra.navigation.gotopoint.usecase

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class GetContentLocationByIdUseCase(
    private val markupRepository: WrapperMarkupRepository
) {
    /**
     * A failed fetch gives null, so callers cannot tell a failure from a missing point.
     */
    suspend operator fun invoke(uuid: String): ONXPoint? =
        markupRepository.fetchWaypointPoint(uuid).getOrNull()
}
