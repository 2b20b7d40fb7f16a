/*
 * Collects a flow of map-mode states into MapModeCollector, which copies each one into the view
 * model's state.
 */
package com.galrotra.galrotra.activitydetails.overview

import com.galrotra.galrotra.data.state.MapModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MapModeCollectionLauncher(
    private val flow: Flow<MapModeState>,
    private val viewModel: ActivityDetailsOverviewViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the flow completes.
        flow.collect(MapModeCollector(scope, viewModel))
    }
}
