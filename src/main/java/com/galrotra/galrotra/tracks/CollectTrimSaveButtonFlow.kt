/*
 * Feeds every Boolean from the flow to a TrimSaveButtonCollector that holds this scope and the
 * fragment.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectTrimSaveButtonFlow(flow: Flow<Boolean>, fragment: TrimTrackFragment) =
    flow.collect(TrimSaveButtonCollector(this, fragment))
