/*
 * Shows the toolbar favorite control for the activity, with the given type and analytics event.
 * The id comes from the offline content and becomes an empty string when that content or its id is
 * null.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.runtime.Composable

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState

class ToolbarFavoriteContent(
    private val state: ActivityDetailsOverviewState,
    private val type: ActivityDetailsActivity,
    private val event: AnalyticsEvent.FavoriteAddOrRemove
) {
    @Composable
    fun invoke() {
        ActivityDetailsFavorite(
            state.offlineContent?.id ?: "",
            type,
            event
        )
    }
}
