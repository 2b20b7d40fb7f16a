/*
 * Turns the analytics view model into a plain section callback: each opened section passed in is
 * forwarded to analytics.
 */
package com.galrotra.galrotra.activitydetails.ui

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel

class ActivitySectionOpenedHandler(
    private val analyticsViewModel: ActivityDetailsAnalyticsViewModel
) : (BackcountryQueryCardSection) -> Unit {
    override fun invoke(section: BackcountryQueryCardSection) {
        analyticsViewModel.onSectionOpened(section)
    }
}
