/*
 * Suspending contract for sending query-card analytics events and handling the user leaving the
 * overview screen.
 */
package com.galrotra.backcountry.common.analytics

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents

interface BackcountryQueryCardAnalyticsManager {
    suspend fun sendEvent(eventData: BackcountryQueryCardAnalyticsEvents)

    suspend fun onLeaveOverviewScreen()
}
