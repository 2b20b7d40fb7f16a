/*
 * Turns each emitted tooltip bubble config into a bubble bound to the activity and sets it as the
 * view model's current bubble value. A null config passes null along.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TooltipBubbleConfigCollector(
    private val scope: CoroutineScope,
    private val tooltipBubbleViewModel: TooltipBubbleViewModel,
    private val activity: MainActivity,
) : FlowCollector<TooltipBubbleConfig?> {
    override suspend fun emit(value: TooltipBubbleConfig?) {
        // A null config builds neither a bubble nor an interaction listener.
        val bubble =
            value?.let { config ->
                TooltipBubble(
                    activity,
                    config,
                    activity.createToolTipInteractionListener(config),
                )
            }
        // A null bubble is passed on as well, so the view model sees an empty config too.
        tooltipBubbleViewModel.setCurrentBubbleValue(bubble)
    }
}
