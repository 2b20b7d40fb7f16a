package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.utils.StateWithPrevious
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import kotlinx.coroutines.flow.Flow

/**
 * Collects previous/current [TooltipBubble] state transitions while the owner is at least in the
 * given [tooltipBubbleStateLifecycle] state. Distinct from [observeTooltipBubbleConfigs], which
 * collects the bubble configs.
 */
internal suspend fun LifecycleOwner.observeTooltipBubbleStates(
    tooltipBubbleStateLifecycle: Lifecycle.State,
    state: Flow<StateWithPrevious<TooltipBubble?>>,
    tooltipBubbleViewModel: TooltipBubbleViewModel,
) {
    // After a restart, a replayed value with a non-null previous bubble dismisses that bubble
    // again and shows the current one again.
    repeatOnLifecycle(tooltipBubbleStateLifecycle) {
        collectTooltipBubbleStates(state, tooltipBubbleViewModel)
    }
}
