/*
 * Saves a waypoint whose radius setting changed, then copies it into the tools state so the shown
 * waypoint and its radius data match what was saved.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class HandleRadiusVisibilityChange(
    private val model: ViewMarkupDetailsViewModel,
    private val updated: Waypoint,
    private val newRadiusSettings: Waypoint.Radius
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.wrapperMarkupRepository.saveMarkup(updated)
        // This runs only after saveMarkup returns, so if the save throws, the tools state keeps
        // the previous waypoint.
        model._markupToolsState.update { toolsState ->
            toolsState.copy(
                waypoint = updated,
                waypointRadiusData = WaypointRadiusData(newRadiusSettings)
            )
        }
    }
}
