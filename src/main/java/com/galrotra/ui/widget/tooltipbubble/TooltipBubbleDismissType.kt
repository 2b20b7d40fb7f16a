/*
 * Pairs the AnalyticsAction for a dismissal with a removeFromDb flag.
 */
package com.galrotra.ui.widget.tooltipbubble

data class TooltipBubbleDismissType(
    val action: AnalyticsAction,
    val removeFromDb: Boolean
)
