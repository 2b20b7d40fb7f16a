/*
 * Adapts a downstream collector of SpannableStringWrapper so it accepts T values, mapping each one
 * through the view model's getSpannableStringGetter.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.core.ui.string.SpannableStringWrapper

import kotlinx.coroutines.flow.FlowCollector

class SpannableStringCollector<T>(
    private val collector: FlowCollector<SpannableStringWrapper>,
    private val viewModel: CreateEditLineViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Boolean, or the cast fails.
        collector.emit(viewModel.getSpannableStringGetter(value as Boolean))
    }
}
