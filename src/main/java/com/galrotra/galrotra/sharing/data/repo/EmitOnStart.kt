package com.galrotra.galrotra.sharing.data.repo

import kotlinx.coroutines.flow.FlowCollector

/**
* Emits a `Unit` object on start if `triggerOnStart` is true.
*
* @param triggerOnStart Indicates whether to emit a `Unit` object on start.
*/
private suspend fun FlowCollector<Unit>.emitOnStart(triggerOnStart: Boolean) {
    // When false, this call emits nothing to the collector.
    if (triggerOnStart) emit(Unit)
}
