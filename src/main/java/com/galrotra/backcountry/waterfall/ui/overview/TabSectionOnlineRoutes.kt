/*
 * Renders the waterfall overview's online-routes tab by handing DestinationOnXRoutesSection the
 * state's routes, the online flag and the activity mode, together with the waterfall type name and
 * the route, view-more and activity callbacks. Invoking the instance inside a composition draws
 * the section, reading the bottom-sheet height from a composition local.
 */
package com.galrotra.backcountry.waterfall.ui.overview

import androidx.compose.runtime.Composable
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.destination.ui.custom.section.DestinationOnXRoutesSection
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState
import com.galrotra.backcountry.waterfall.util.WaterfallConsts
import com.galrotra.map.MapMode
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight

internal class TabSectionOnlineRoutes(
    private val state: WaterfallOverviewState,
    private val onSummerRouteClicked: (ActivityDetailsKeys, Int?) -> Unit,
    private val onSkiRouteClicked: (GuideBookNavigation, Int?) -> Unit,
    private val onViewMoreRoutesClicked: () -> Unit,
    private val onActivitySelected: (MapMode) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn while the activity mode is null, unlike the my-routes tab, which still
        // shows its section.
        state.activityMode?.toMapMode()?.let { mapMode ->
            DestinationOnXRoutesSection(
                routesByActivity = state.onlineContent?.routesByActivity,
                isOnline = state.isOnline,
                mode = mapMode,
                destinationTypeTitle = WaterfallConsts.waterfallTypeName,
                isSheetFullyExpanded = LocalYSBottomSheetHeight.current == YSBottomSheetHeight.Full,
                onSummerRouteClicked = onSummerRouteClicked,
                onSkiRouteClicked = onSkiRouteClicked,
                onViewMoreRoutesClicked = onViewMoreRoutesClicked,
                onActivitySelected = onActivitySelected
            )
        }
    }
}
