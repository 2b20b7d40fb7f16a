/*
 * Writes each terrain animation flag to the debug log and does nothing else with it.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class TerrainAnimationLogger(scope: CoroutineScope) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.d("Terrain animation enabled: $value")
    }
}
