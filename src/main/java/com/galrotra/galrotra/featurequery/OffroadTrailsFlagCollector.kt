/*
 * Collects a Boolean flag flow and only logs each emitted value at debug level, changing no state.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OffroadTrailsFlagCollector(
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Log.d("OffroadTrails feature flag enabled: $value")
    }
}
