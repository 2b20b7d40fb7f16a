/*
 * A cold flow that turns each upstream Boolean into a header save label by collecting upstream
 * through HeaderSaveSpanFlowCollector; nothing runs until it is collected.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderSaveSpanFlow(
    private val upstream: Flow<Boolean>,
) : Flow<SpannableStringWrapper> {
    override suspend fun collect(collector: FlowCollector<SpannableStringWrapper>): Unit = upstream.collect(
        HeaderSaveSpanFlowCollector(
            collector
        )
    )
}
