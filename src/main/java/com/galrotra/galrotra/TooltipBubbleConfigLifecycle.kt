package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import kotlinx.coroutines.flow.Flow

/**
 * Collects [TooltipBubbleConfig] emissions while the owner is at least in the given
 * [tooltipBubbleConfigLifecycle] state. Each config is turned into a tooltip bubble bound to the
 * activity and handed to the [tooltipBubbleViewModel] as its current bubble.
 */
internal suspend fun LifecycleOwner.observeTooltipBubbleConfigs(
    tooltipBubbleConfigLifecycle: Lifecycle.State,
    configs: Flow<TooltipBubbleConfig?>,
    tooltipBubbleViewModel: TooltipBubbleViewModel,
    activity: MainActivity,
) {
    // Each return to this state collects configs afresh. A flow that replays its latest value then
    // builds and hands over another bubble for the same config.
    repeatOnLifecycle(tooltipBubbleConfigLifecycle) {
        collectTooltipBubbleConfigs(configs, tooltipBubbleViewModel, activity)
    }
}
