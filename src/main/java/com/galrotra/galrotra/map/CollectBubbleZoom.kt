/*
 * Suspends while the trigger flow is collected, until the flow completes or this scope is
 * cancelled.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectBubbleZoom(bubbleZoomTriggerStates: Flow<Boolean>, component: MapMainComponent) {
    // Each emission goes through a BubbleZoomCollector bound to this scope.
    bubbleZoomTriggerStates.collect(
        BubbleZoomCollector(
            scope = this,
            component = component,
        ),
    )
}
