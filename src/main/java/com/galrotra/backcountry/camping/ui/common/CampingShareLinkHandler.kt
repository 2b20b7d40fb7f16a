/*
 * Acts as a (String) -> Unit callback that reports each requested share link to camping analytics.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

class CampingShareLinkHandler(
    private val analyticsViewModel: CampingAnalyticsViewModel,
) : (String) -> Unit {
    override fun invoke(link: String) = analyticsViewModel.onShareLinkRequested(link)
}
