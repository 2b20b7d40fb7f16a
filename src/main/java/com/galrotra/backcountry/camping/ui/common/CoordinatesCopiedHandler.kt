/*
 * Acts as a no-argument callback that reports a coordinates copy to camping analytics.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

class CoordinatesCopiedHandler(
    private val analyticsViewModel: CampingAnalyticsViewModel,
) : () -> Unit {
    override fun invoke() = analyticsViewModel.onCoordinatesCopied()
}
