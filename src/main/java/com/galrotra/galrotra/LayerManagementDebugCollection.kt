/*
 * Collects a layer management state flow into a LayerManagementDebugCollector and suspends until
 * the flow ends or the caller is cancelled.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.layers.lms.LayerManagementState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LayerManagementDebugCollection(
    private val scope: CoroutineScope,
    private val flow: Flow<LayerManagementState>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        flow.collect(LayerManagementDebugCollector(scope, activity))
    }
}
