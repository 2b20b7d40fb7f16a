/*
 * Collects a Boolean flow and calls maybeZoomToMoabToShowBubble on the component for each true
 * value.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BubbleZoomCollector(
    private val scope: CoroutineScope,
    private val component: MapMainComponent,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false emission does nothing and does not undo an earlier zoom.
        if (value) {
            component.maybeZoomToMoabToShowBubble()
        }
    }
}
