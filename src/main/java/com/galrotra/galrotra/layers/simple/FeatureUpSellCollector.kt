/*
 * Opens an upsell dialog for every FeatureSetData that arrives, passing its feature set and both
 * analytics events to FeatureUpSellFragment and showing it through the fragment's parent fragment
 * manager.
 */
package com.galrotra.galrotra.layers.simple

import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import com.galrotra.galrotra.basemaps.v2.FeatureUpSellFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureUpSellCollector(
    private val scope: CoroutineScope,
    private val fragment: CombinedBasemapLayersFragment,
) : FlowCollector<FeatureSetData> {
    override suspend fun emit(value: FeatureSetData) {
        val featureSet = value.featureSet
        FeatureUpSellFragment.newInstance(
            featureSet,
            value.upgradeAnalyticsEvent,
            value.dismissAnalyticsEvent
        ).show(
            fragment.parentFragmentManager,
            featureSet.name
        )
    }
}
