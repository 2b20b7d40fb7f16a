/*
 * Adapts MapRepository to MapOperations by passing map readiness through unchanged, reducing
 * panning events to Unit signals and delegating highlight clearing.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.fish.domain.MapOperations
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.PanningEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

object FishMapOperationsModule {
    fun provideMapOperations(mapRepository: MapRepository): MapOperations = object : MapOperations {
        override val mapReady: Flow<Boolean> = mapRepository.mapReady
        // Events of any other PanningEvent type are dropped, so collectors get one Unit per
        // PANNING event and no payload.
        override val mapPannedEvent: Flow<Unit> = mapRepository.panningEvent.filter { it.type == PanningEvent.Type.PANNING }.map { Unit }

        override fun clearHighlightedFeature() {
            mapRepository.clearHighlightedFeature()
        }
    }
}
