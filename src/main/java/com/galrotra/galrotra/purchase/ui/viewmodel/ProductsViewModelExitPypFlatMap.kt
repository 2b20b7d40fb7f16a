/*
 * Flattens a result into the collector by emitting every value of exitPypText's flow, built from
 * the result and this view model.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ProductsViewModel.exitPypFlatMap(collector: FlowCollector<Any?>, result: ONXResult<*>) {
    collector.emitAll(exitPypText(result, this@exitPypFlatMap))
}
