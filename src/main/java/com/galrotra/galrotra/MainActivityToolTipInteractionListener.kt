/*
 * Routes tooltip bubble interactions for one bubble config back to the activity. A bubble tap runs
 * the configured action and then dismisses the bubble as a call-to-action. The primary button is
 * handled entirely by the activity. A dismiss tap records the dismissal before the interface's
 * default handling runs.
 */
package com.galrotra.galrotra

import com.galrotra.ui.widget.tooltipbubble.AnalyticsAction
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleDismissType

class MainActivityToolTipInteractionListener(
    private val activity: MainActivity,
    private val config: TooltipBubbleConfig
) : TooltipBubble.InteractionListener {
    override fun onBubbleClick() {
        activity.performToolTipAction(config)
        activity.tooltipBubbleViewModel.dismissCurrentBubble(TooltipBubbleDismissType(AnalyticsAction.CTA, true))
    }

    override fun onTouchPointClick(touchPoint: Pair<Float, Float>) {
        // The touch-point coordinates are ignored, so such taps behave exactly like bubble taps.
        onBubbleClick()
    }

    override fun onButtonClick() {
        activity.onTooltipPrimaryButtonClick(config)
    }

    override fun onDismissClick() {
        activity.tooltipBubbleViewModel.dismissCurrentBubble(TooltipBubbleDismissType(AnalyticsAction.DISMISS, true))
        super.onDismissClick()
    }
}
