/*
 * Passes each animation request from the flow to the map component in order.
 */
package com.galrotra.galrotra.map

import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import kotlinx.coroutines.flow.Flow

class GlsAnimationCollector(
    private val flow: Flow<GlsMapAnimationViewModel.AnimationRequest>,
    private val component: MapMainComponent,
) {
    /**
     * Suspends until the flow ends or the caller is cancelled.
     */
    suspend fun collect() {
        flow.collect { request ->
            component.handleGlsAnimationRequest(request)
        }
    }
}
