/*
 * Collects any flow into a LaunchedFlowCollector bound to the calling scope and activity.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectLaunchedFlow(flow: Flow<Any?>, activity: MainActivity) {
    flow.collect(LaunchedFlowCollector(this, activity))
}
