/*
 * Renders the body of a campsite's Overview tab as a composable function object: a top spacer, a
 * "nearby" section title, an optional routes-by-activity section, and the user's own routes
 * section. The caller builds it from a CampsiteOverviewState plus click callbacks and then invokes
 * it like any composable lambda. State values are read directly into the child sections, and every
 * callback is passed through unchanged.
 */
package com.galrotra.backcountry.camping.ui.campsite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.toMapMode
import com.galrotra.backcountry.camping.util.CampingConsts
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleAndButtonRow
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleStyle
import com.galrotra.backcountry.destination.ui.custom.section.DestinationMyRoutesSection
import com.galrotra.backcountry.destination.ui.custom.section.DestinationOnXRoutesSection
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.map.MapMode
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Both the state and the callbacks are read-only properties fixed at construction, so updated
 * state is shown only by building a new instance.
 */
internal class CampsiteOverviewTabContent(
    private val state: CampsiteOverviewState,
    private val onCreateRouteClicked: () -> Unit,
    private val onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    private val onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    private val onViewMoreRoutesClicked: () -> Unit,
    private val onActivitySelected: (mapMode: MapMode) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
            TabSectionTitleAndButtonRow(title = stringResource(R.string.anchor_tab_nearby)) {}
            // The routes-by-activity section appears only when an activity mode is set. Its routes
            // can still be null when no online content is present. Whether the sheet is fully
            // expanded comes from a composition local, so this section is recomposed whenever the
            // sheet height changes.
            state.activityMode?.let { activityMode ->
                DestinationOnXRoutesSection(
                    routesByActivity = state.onlineContent?.routesByActivity,
                    isOnline = state.isOnline,
                    mode = activityMode.toMapMode(),
                    destinationTypeTitle = CampingConsts.campsiteTypeName,
                    isSheetFullyExpanded = LocalYSBottomSheetHeight.current == YSBottomSheetHeight.Full,
                    onSummerRouteClicked = onSummerRouteClicked,
                    onSkiRouteClicked = onSkiRouteClicked,
                    onViewMoreRoutesClicked = onViewMoreRoutesClicked,
                    onActivitySelected = onActivitySelected,
                    titleStyle = TabSectionTitleStyle.SECONDARY
                )
            }
            // The user's routes section is always shown. Its mode is null when no activity mode is
            // set, unlike the section above, which is skipped in that case.
            DestinationMyRoutesSection(
                mode = state.activityMode?.toMapMode(),
                titleStyle = TabSectionTitleStyle.SECONDARY,
                onCreateRouteClicked = onCreateRouteClicked
            )

        }
    }
}
