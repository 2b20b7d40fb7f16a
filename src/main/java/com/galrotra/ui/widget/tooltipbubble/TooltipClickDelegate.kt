package com.galrotra.ui.widget.tooltipbubble

import android.view.ViewGroup

/** What a tap on the bubble's background does to the bubble view inside [parent]. */
internal interface TooltipClickDelegate {
    fun onClick(view: TooltipBubbleView, parent: ViewGroup)
}

/** Takes the bubble off the screen at once. */
internal class ImmediatelyRemoveViewClickDelegate : TooltipClickDelegate {
    override fun onClick(view: TooltipBubbleView, parent: ViewGroup) {
        parent.removeView(view)
    }
}
