/*
 * Draws the peak routes tab by handing the state's online routes, the connectivity flag and the
 * current bottom sheet height to the shared destination routes section. The instance is called
 * like a composable function, and its four callbacks pass through untouched, so route clicks,
 * view-more and activity switches are handled by whoever built it.
 */
package com.galrotra.backcountry.peak.ui.overview

import androidx.compose.runtime.Composable
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.destination.ui.custom.section.DestinationOnXRoutesSection
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewState
import com.galrotra.backcountry.peak.util.PeakConsts
import com.galrotra.map.MapMode
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight

internal class TabSectionRoutesLambda(
    private val state: PeakOverviewState,
    private val onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    private val onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    private val onViewMoreRoutesClicked: () -> Unit,
    private val onActivitySelected: (MapMode) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The routes section is only shown when the activity mode maps to a map mode.
        state.activityMode?.toMapMode()?.let {
            DestinationOnXRoutesSection(
                routesByActivity = state.onlineContent?.routesByActivity,
                isOnline = state.isOnline,
                mode = it,
                destinationTypeTitle = PeakConsts.peakTypeName,
                isSheetFullyExpanded = LocalYSBottomSheetHeight.current == YSBottomSheetHeight.Full,
                onSummerRouteClicked = onSummerRouteClicked,
                onSkiRouteClicked = onSkiRouteClicked,
                onViewMoreRoutesClicked = onViewMoreRoutesClicked,
                onActivitySelected = onActivitySelected
            )
        }
    }
}
