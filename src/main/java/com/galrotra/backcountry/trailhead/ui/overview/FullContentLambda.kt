/*
 * Builds the callbacks that the full trailhead content needs and passes them, with the state, to
 * FullContent. Each callback is wrapped in remember, keyed on the values it captures, so a new
 * lambda is made only when one of those keys changes. Restricted access is handled here, and map
 * modes are turned into activity modes before they reach the caller.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.activitymode.toActivityMode
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode

class FullContentLambda(
    private val state: TrailheadOverviewState,
    private val bottomPadding: Dp,
    private val retryFetchingTrailhead: () -> Unit,
    private val onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    private val onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    private val viewAllRoutes: (String, String) -> Unit,
    private val showDemoRouteBuilderDialog: MutableState<Boolean>,
    private val launchRouteBuilder: () -> Unit,
    private val changeActivity: (ActivityMode, String?) -> Unit,
    private val onSectionViewed: (String) -> Unit,
    private val onWeatherClicked: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Does nothing when there is no offline content, because the id and name passed on come
        // from it. The trailing Unit makes the lambda return Unit whatever let yields.
        val viewAllRoutePressedCallback =
            remember(state, viewAllRoutes) {
                {
                    state.offlineContent?.let { content ->
                        viewAllRoutes(content.id, content.name)
                    }
                    Unit
                }
            }
        // hasRestrictedAccess is read each time the callback runs, from the captured state. A new
        // state instance rebuilds the lambda because state is a key.
        val launchRouteBuilder =
            remember(state, showDemoRouteBuilderDialog, launchRouteBuilder) {
                {
                    // Restricted access shows the demo dialog instead of the route builder
                    if (state.hasRestrictedAccess) {
                        showDemoRouteBuilderDialog.value = true
                    } else {
                        launchRouteBuilder()
                    }
                    Unit
                }
            }
        // Every activity change made from here is sent with the source label "query card", after
        // the chosen map mode is converted.
        val changeActivity =
            remember(changeActivity) {
                { scanMode: MapMode -> changeActivity(
                    scanMode.toActivityMode(),
                    "query card"
                ) }
            }
        FullContent(
            state,
            bottomPadding,
            retryFetchingTrailhead,
            onSummerRouteClicked,
            onSkiRouteClicked,
            viewAllRoutePressedCallback,
            launchRouteBuilder,
            changeActivity,
            onSectionViewed,
            onWeatherClicked,
        )
    }
}
