/*
 * On every emission the pager switches to the trail reports tab, whether the emitted Boolean is
 * true or false.
 */
package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NonHuntTabBehaviorFlowCollector(private val scope: CoroutineScope, private val fragment: MapQueryFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setCurrentTab(FeatureQueryStatePagerAdapter.FragmentType.TRAIL_REPORTS)
    }
}
