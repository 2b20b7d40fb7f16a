/*
 * Turns the analytics coordinates-copied event into a plain () -> Unit callback that can be passed
 * around.
 */
package com.galrotra.backcountry.waterfall.ui

import com.galrotra.backcountry.waterfall.ui.analytics.WaterfallAnalyticsViewModel

internal class CoordinatesCopiedCallback(
    private val analytics: WaterfallAnalyticsViewModel,
) : () -> Unit {
    override fun invoke() = analytics.onCoordinatesCopied()
}
