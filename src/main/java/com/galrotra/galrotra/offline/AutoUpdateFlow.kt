/*
 * Wraps a Boolean flow so each collection routes its values through AutoUpdateCollector, which
 * gates them on the auto-update preference.
 */
package com.galrotra.galrotra.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoUpdateFlow(val flow: Flow<Boolean>, val model: OfflineMapsViewModel) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AutoUpdateCollector(collector, model))
    }
}
