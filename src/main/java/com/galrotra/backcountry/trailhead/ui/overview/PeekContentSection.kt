/*
 * Holds the state, the carousel pager state and the route callbacks for the trailhead peek view.
 * When invoked, it passes all of them unchanged to PeekContent.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState

class PeekContentSection(
    private val state: TrailheadOverviewState,
    private val carouselPagerState: PagerState,
    private val highlightRoute: (String) -> Unit,
    private val onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    private val onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match PeekContent's parameters.
        PeekContent(state, carouselPagerState, highlightRoute, onSummerRouteClicked, onSkiRouteClicked)
    }
}
