/*
 * Maps each emitted Boolean to the nearby trails tab: true keeps the tab and false removes it.
 */
package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NonHuntTabsFlowCollector(private val scope: CoroutineScope, private val fragment: MapQueryFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted value means visible, so it is inverted into the removal flag that
        // addOrRemove takes.
        val shouldRemove = !value
        fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.NEARBY_TRAILS, shouldRemove)
    }
}
