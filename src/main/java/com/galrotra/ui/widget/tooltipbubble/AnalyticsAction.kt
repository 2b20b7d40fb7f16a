package com.galrotra.ui.widget.tooltipbubble

/** How a tooltip bubble was closed, as reported to analytics. */
enum class AnalyticsAction { CTA, DISMISS }
