/*
 * Gives the camping screens their own injectable analytics view model. It passes the query card
 * analytics manager and the user action repository straight to the shared backcountry base class
 * without adding behavior.
 */
package com.galrotra.backcountry.camping.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.useractions.UserActionRepository
import javax.inject.Inject

class CampingAnalyticsViewModel @Inject constructor(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    logUserAction: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, logUserAction)
