/*
 * Calls the fragment's presentCamera once for each Unit emission, from within the collecting
 * coroutine.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PresentCameraCollector(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.presentCamera()
    }
}
