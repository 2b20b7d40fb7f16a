/*
 * Collects the flow into a TrimTrackCollector built from the calling coroutine scope and the
 * fragment.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectTrimTrackFlow(flow: Flow<*>, fragment: TrimTrackFragment) =
    flow.collect(TrimTrackCollector(this, fragment))
