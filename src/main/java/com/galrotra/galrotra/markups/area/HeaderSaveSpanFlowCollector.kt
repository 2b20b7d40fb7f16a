/*
 * Wraps each received Boolean in a HeaderSaveSpan and passes it on through
 * SpannableStringWrapper.ofLazySpannableString, making one emission for each input.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderSaveSpanFlowCollector(
    private val downstream: FlowCollector<SpannableStringWrapper>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(SpannableStringWrapper.ofLazySpannableString(HeaderSaveSpan(value)))
    }
}
