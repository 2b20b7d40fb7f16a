/*
 * Logs a failed lake data load, then emits an error state to the collector.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.core.log.Log
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<LakeFinderState>.emitLoadError(e: Throwable) {
    Log.e("Error loading lake data", e)
    emit(LakeFinderState.Error())
}
