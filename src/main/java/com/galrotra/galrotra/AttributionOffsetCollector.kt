/*
 * Turns each emitted number into a Float and sets it as the map's attribution margin, doing
 * nothing while the binding or map is absent.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AttributionOffsetCollector(
    private val activity: MainActivity,
    private val scope: CoroutineScope
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val margin = value.toFloat()
        activity.mainBinding?.mapView?.interactionComponent?.setAttributionMargin(margin)
    }
}
