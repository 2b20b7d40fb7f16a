/*
 * Flattens one purchase state into the collector by emitting everything from the flow
 * autoSubscribeState returns for it.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.data.purchase.domain.model.PurchaseState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun autoSubscribeStateFlatMap(collector: FlowCollector<Any?>, state: PurchaseState<*>) {
    collector.emitAll(autoSubscribeState(state))
}
