package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [LakeFinderState.Loading] first, then forwards every state of [dataFlow].
 */
internal suspend inline fun FlowCollector<LakeFinderState>.emitLoadingThen(dataFlow: Flow<LakeFinderState>) {
    // Emitted before collection starts, so Loading shows even if dataFlow emits nothing.
    emit(LakeFinderState.Loading())
    dataFlow.collect { emit(it) }
}
