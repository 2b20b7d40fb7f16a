/*
 * Collects the Boolean flow, passing every value to a NonHuntTabBehaviorFlowCollector tied to the
 * fragment.
 */
package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class NonHuntTabBehaviorCollectLambda(private val flow: Flow<Boolean>, private val fragment: MapQueryFragment) {
    suspend fun run(scope: CoroutineScope) {
        flow.collect(NonHuntTabBehaviorFlowCollector(scope, fragment))
    }
}
