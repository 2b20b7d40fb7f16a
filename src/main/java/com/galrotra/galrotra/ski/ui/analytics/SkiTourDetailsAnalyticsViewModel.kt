package com.galrotra.galrotra.ski.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.useractions.UserActionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The ski tour details flow's query-card analytics (sections opened, feedback, links). */
@HiltViewModel
class SkiTourDetailsAnalyticsViewModel @Inject constructor(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    userActionRepository: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, userActionRepository)
