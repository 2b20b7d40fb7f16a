package com.galrotra.backcountry.trailhead.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.useractions.UserActionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The shared query-card analytics for the trailhead card. */
@HiltViewModel
class TrailheadAnalyticsViewModel @Inject constructor(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    logUserAction: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, logUserAction)
