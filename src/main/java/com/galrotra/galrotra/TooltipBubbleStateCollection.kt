package com.galrotra.galrotra

import com.galrotra.common.utils.StateWithPrevious
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects previous/current [TooltipBubble] state transitions: a non-null previous bubble is
 * dismissed and a non-null current bubble is shown.
 */
internal suspend fun CoroutineScope.collectTooltipBubbleStates(
    state: Flow<StateWithPrevious<TooltipBubble?>>,
    tooltipBubbleViewModel: TooltipBubbleViewModel,
) {
    // Runs in this coroutine and suspends until state completes or the coroutine is cancelled;
    // previous and current are handled per emission.
    state.collect(
        TooltipBubbleStateCollector(
            scope = this,
            tooltipBubbleViewModel = tooltipBubbleViewModel,
        ),
    )
}
