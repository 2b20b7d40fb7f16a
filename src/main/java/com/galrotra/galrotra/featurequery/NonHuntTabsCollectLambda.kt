/*
 * Collects the Boolean flow into a NonHuntTabsFlowCollector, which shows or hides the fragment's
 * nearby trails tab.
 */
package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class NonHuntTabsCollectLambda(private val flow: Flow<Boolean>, private val fragment: MapQueryFragment) {
    suspend fun run(scope: CoroutineScope) {
        flow.collect(NonHuntTabsFlowCollector(scope, fragment))
    }
}
