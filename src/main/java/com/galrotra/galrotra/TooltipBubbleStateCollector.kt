/*
 * Handles each previous/current tooltip bubble pair in order, dismissing the old bubble through
 * the view model before showing the new one.
 */
package com.galrotra.galrotra

import com.galrotra.common.utils.StateWithPrevious
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.AnalyticsAction
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleDismissType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TooltipBubbleStateCollector(
    private val scope: CoroutineScope,
    private val tooltipBubbleViewModel: TooltipBubbleViewModel,
) : FlowCollector<StateWithPrevious<TooltipBubble?>> {
    override suspend fun emit(value: StateWithPrevious<TooltipBubble?>) {
        // The dismissal runs first, so the view model gets the old bubble before the new one
        // appears. The dismiss type pairs the DISMISS analytics action with true.
        value.previous?.let { previous ->
            tooltipBubbleViewModel.dismissBubble(
                previous,
                TooltipBubbleDismissType(AnalyticsAction.DISMISS, true),
            )
        }
        // With a null current only the dismissal happens, and with a null previous only the show.
        value.current?.show()
    }
}
