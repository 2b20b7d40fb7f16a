/*
 * Turns a Boolean flow into a flow of SpannableStringWrapper by wrapping each downstream collector
 * in a SpannableStringCollector; every collect call collects upstream anew.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.core.ui.string.SpannableStringWrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpannableStringFlow(private val upstream: Flow<Boolean>, private val viewModel: CreateEditLineViewModel) :
    Flow<SpannableStringWrapper> {

    override suspend fun collect(collector: FlowCollector<SpannableStringWrapper>) {
        // Nothing is buffered: each upstream value is mapped and passed on in order, in the
        // collecting coroutine.
        upstream.collect(SpannableStringCollector(collector, viewModel))
    }
}
