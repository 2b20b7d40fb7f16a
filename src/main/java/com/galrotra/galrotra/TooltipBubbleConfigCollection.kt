/*
 * Collects the nullable tooltip bubble configs in the calling coroutine scope, handing each
 * emission in order to a TooltipBubbleConfigCollector.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectTooltipBubbleConfigs(
    configs: Flow<TooltipBubbleConfig?>,
    tooltipBubbleViewModel: TooltipBubbleViewModel,
    activity: MainActivity,
) {
    // This suspends until the flow completes or the scope is cancelled.
    configs.collect(
        TooltipBubbleConfigCollector(
            scope = this,
            tooltipBubbleViewModel = tooltipBubbleViewModel,
            activity = activity,
        ),
    )
}
