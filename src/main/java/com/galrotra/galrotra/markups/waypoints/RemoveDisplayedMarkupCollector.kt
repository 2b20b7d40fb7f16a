/*
 * Forwards each waypoint emitted by the collected flow to the fragment's map view model, which
 * removes that waypoint's displayed markup, with no filtering of the values.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RemoveDisplayedMarkupCollector(
    private val repeatScope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Waypoint> {

    override suspend fun emit(value: Waypoint) {
        with(repeatScope) {
            with(fragment) {
                mapViewModel.removeDisplayedMarkup(value)
            }
        }
    }
}
