package com.galrotra.backcountry.destination.ui.custom.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.common.ui.custom.button.BackcountryChangeActivityMenuButton
import com.galrotra.backcountry.common.ui.custom.button.activityLabelRes
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleAndButtonRow
import com.galrotra.backcountry.common.ui.custom.tabs.TabSectionTitleStyle
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** How many routes the section lists before "view more". */
const val DESTINATION_ROUTES_PREVIEW_COUNT = 5

/**
 * A place's onX routes for the activity [mode]: its routes of that activity from [routesByActivity] (null until the
 * place's online content came: offline, a note says so), each opening its details ([onSummerRouteClicked] for hikes
 * and rides, [onSkiRouteClicked] for ski tours, with its position); more than a few offer [onViewMoreRoutesClicked];
 * the title's menu changes the activity ([onActivitySelected]). [destinationTypeTitle] is the place's content type
 * (the routes' origin).
 */
@Composable
fun DestinationOnXRoutesSection(
    routesByActivity: RoutesByActivity?,
    isOnline: Boolean,
    mode: MapMode,
    destinationTypeTitle: String,
    isSheetFullyExpanded: Boolean,
    onSummerRouteClicked: (ActivityDetailsKeys, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    onViewMoreRoutesClicked: () -> Unit,
    onActivitySelected: (MapMode) -> Unit,
    titleStyle: TabSectionTitleStyle = TabSectionTitleStyle.PRIMARY,
) {
    val menuVisible = remember { mutableStateOf(false) }
    Column {
        TabSectionTitleAndButtonRow(title = stringResource(R.string.destination_routes_title), titleStyle = titleStyle) {
            BackcountryChangeActivityMenuButton(mode, onActivitySelected, menuVisible) {}
        }
        // Each row: the route's name and its length and gain, and what opens it.
        val rows: List<Triple<String, String?, () -> Unit>> = when {
            routesByActivity == null -> emptyList()
            mode == MapMode.SNOW -> routesByActivity.ski.mapIndexed { index, route ->
                Triple(route.name, lengthAndGain(route.length, route.distanceUnit, route.elevationGain, route.elevationUnit)) {
                    onSkiRouteClicked(GuideBookNavigation(Origin.QUERY_CARD, destinationTypeTitle, routeId = route.id), index)
                }
            }
            else -> (if (mode == MapMode.MTB) routesByActivity.bike else routesByActivity.hike).mapIndexed { index, route ->
                Triple(route.name, lengthAndGain(route.routeLength, route.routeLengthUnits, route.totalElevationGain, route.elevationUnits)) {
                    onSummerRouteClicked(
                        ActivityDetailsKeys(ActivityDetailsOrigin.MapTap, route.richPlaceId, route.id, route.activityType, destinationTypeTitle),
                        index,
                    )
                }
            }
        }
        val padding = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing50)
        when {
            routesByActivity == null && !isOnline -> Note(stringResource(R.string.destination_routes_offline), padding)
            routesByActivity == null -> Unit
            rows.isEmpty() -> Note(stringResource(R.string.destination_routes_none, stringResource(mode.activityLabelRes())), padding)
        }
        // A sheet at full height lists them all; otherwise the first few, and "view more".
        val shown = if (isSheetFullyExpanded) rows else rows.take(DESTINATION_ROUTES_PREVIEW_COUNT)
        shown.forEach { (name, stats, open) ->
            Column(Modifier.fillMaxWidth().clickable(onClick = open).then(padding)) {
                Text(name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
                stats?.let { Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1) }
            }
        }
        if (shown.size < rows.size) {
            YSButtonSecondary(stringResource(R.string.destination_routes_view_more), onViewMoreRoutesClicked, padding)
        }
    }
}

@Composable
private fun Note(text: String, modifier: Modifier) =
    Text(text, modifier, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)

/** "4.2 mi · 850 ft" (either part left out when unknown). */
@Composable
private fun lengthAndGain(length: Double?, lengthUnit: DistanceUnit, gain: Double?, gainUnit: DistanceUnit): String? =
    listOfNotNull(
        length?.let { "%.1f %s".format(it, stringResource(lengthUnit.abbreviatedStringRes())) },
        gain?.let { "%.0f %s".format(it, stringResource(gainUnit.abbreviatedStringRes())) },
    ).takeIf { it.isNotEmpty() }?.joinToString(" · ")
