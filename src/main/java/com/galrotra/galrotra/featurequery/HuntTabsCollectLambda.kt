/*
 * Collects the combined subscription, layer list and search result flow, handing each emitted
 * triple to a HuntTabsFlowCollector for the fragment.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.layers.LayerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HuntTabsCollectLambda(private val flow: Flow<Triple<Subscription, List<LayerInfo>?, GeoSearchResult>>, private val fragment: MapQueryFragment) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends until the flow completes or the collecting coroutine is cancelled.
        flow.collect(HuntTabsFlowCollector(scope, fragment))
    }
}
