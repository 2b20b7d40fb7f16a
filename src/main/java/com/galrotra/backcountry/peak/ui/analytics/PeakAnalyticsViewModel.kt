package com.galrotra.backcountry.peak.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.useractions.UserActionRepository
import javax.inject.Inject

/** The shared query-card analytics for the peak card. */
class PeakAnalyticsViewModel @Inject constructor(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    logUserAction: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, logUserAction)
