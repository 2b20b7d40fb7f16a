/*
 * Renders the multi-result list as one LazyColumn. MultiqueryContent splits the state's items by
 * whether they carry a markup, and hands each one to MarkupRow or RouteRow. Those rows build a
 * title and a " · "-joined detail line and pass both to ResultRow. ResultRow calls the listener's
 * highlight callback when a press begins, through its interaction source, and the selection
 * callback only once the tap completes. The only state kept here is whether the trails section is
 * expanded, and rememberSaveable keeps it across recreation.
 */
package com.galrotra.galrotra.multiquery

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitydetails.util.getActivityDetailsKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.Locale

/**
 * The list a map tap on several routes and lines shows: the user's markups first, then the routes
 * under a "Trails" header that folds them away. A row pressed shows what it lists highlighted on the map, and
 * opens it once tapped; the header's close button closes the list.
 */
@Composable
fun MultiqueryContent(
    multiqueryListener: MultiqueryListener,
    state: State<MultiqueryState>,
    onTrailsDropdownClicked: () -> Unit,
) {
    // Reading state.value during composition subscribes to it, so any change to the state
    // recomposes the whole list.
    val items = state.value.items
    // Each item lands in exactly one section. An item with a markup goes under my content, and
    // every other item goes under trails, even one with no route preview; RouteRow then draws
    // nothing for it.
    val markups = items.filter { it.markup != null }
    val routes = items.filter { it.markup == null }
    // Trails start unfolded. The flag survives configuration changes, and it is not reset when the
    // items change.
    var trailsExpanded by rememberSaveable { mutableStateOf(true) }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The count covers all items, markups and routes together; for example, 2 markups
                // and 3 routes give 5.
                Text(
                    stringResource(R.string.multiquery_title, items.size),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textSubtitle2,
                )
                // Closing only notifies the listener; the list keeps no state of its own about
                // being closed.
                TextButton(onClick = multiqueryListener::onBottomSheetClosed) { Text(stringResource(R.string.multiquery_close)) }
            }
        }
        // An empty section is left out completely, title included.
        if (markups.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.multiquery_my_content)) }
            items(markups) { item -> MarkupRow(item, multiqueryListener) }
        }
        if (routes.isNotEmpty()) {
            item {
                // The local flag flips before the caller is told, so the caller learns of the tap
                // but is not given the new state.
                SectionTitle(stringResource(R.string.multiquery_trails)) {
                    trailsExpanded = !trailsExpanded
                    onTrailsDropdownClicked()
                }
            }
            // Folding hides only the route rows; the trails title stays so the user can unfold
            // them again.
            if (trailsExpanded) items(routes) { item -> RouteRow(item, multiqueryListener) }
        }
    }
}

/**
 * The clickable is applied before the padding, so the whole padded area takes the tap. The title
 * is clickable only when onClick is given.
 */
@Composable
private fun SectionTitle(title: String, onClick: (() -> Unit)? = null) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
        color = YellowstoneTheme.colors.textSecondary,
        style = YellowstoneTheme.typography.textBody2,
    )
}

@Composable
private fun MarkupRow(item: MultiqueryItem, listener: MultiqueryListener) {
    // Draws nothing for an item without a markup; MultiqueryContent passes only items that have
    // one.
    val markup = item.markup ?: return
    val context = LocalContext.current
    // Only the values present are kept. A length of 2.4 alone gives "2.4" and its unit; adding a
    // gain of 350 gives "2.4 <unit> · 350 <unit>"; neither gives an empty string, which ResultRow
    // leaves out.
    val detail = listOfNotNull(
        item.length?.let { "${it.value} ${it.unitLabel.value(context)}" },
        item.elevationGain?.let { "${it.elevation} ${context.getString(it.unitLabel)}" },
    ).joinToString(" · ")
    ResultRow(title = markup.name, detail = detail, onPress = { listener.highlightMarkup(markup) }) { listener.onMarkupSelected(markup) }
}

@Composable
private fun RouteRow(item: MultiqueryItem, listener: MultiqueryListener) {
    val context = LocalContext.current
    // The summer and ski previews are checked independently. An item with both gets two rows, and
    // an item with neither gets none.
    item.summerRoutePreviewData?.let { route ->
        val detail = listOfNotNull(
            route.routeLength?.let { formatted(it, route.routeLengthUnits, context) },
            context.getString(route.difficulty.displayValue),
        ).joinToString(" · ")
        // A press highlights the route only when the item has a map feature; without one, the
        // press does nothing but the tap still opens the route.
        ResultRow(title = route.name, detail = detail, onPress = { item.feature?.let(listener::highlightFeature) }) {
            listener.onSummerRouteSelected(route.getActivityDetailsKeys(ActivityDetailsOrigin.MapTap), route.name)
        }
    }
    item.skiRoutePreviewData?.let { route ->
        val detail = listOfNotNull(
            route.length?.let { formatted(it, route.distanceUnit, context) },
            route.elevationGain?.let { formatted(it, route.elevationUnit, context) },
        ).joinToString(" · ")
        ResultRow(title = route.name, detail = detail, onPress = { item.feature?.let(listener::highlightFeature) }) {
            // The ski route opens in the guidebook by its id, marked as coming from the multiquery
            // list.
            listener.onSkiRouteSelected(GuideBookNavigation(origin = Origin.MULTIQUERY, routeId = route.id), route.name)
        }
    }
}

/**
 * Formats one decimal in the device locale, then the unit's abbreviation: 3.456 gives "3.5", or
 * "3,5" in a locale with a decimal comma.
 */
private fun formatted(value: Double, unit: DistanceUnit, context: android.content.Context): String =
    "${String.format(Locale.getDefault(), "%.1f", value)} ${context.getString(abbreviatedStringRes(unit))}"

/**
 * Separates a press from a tap. The clickable and the collector share one interaction source: each
 * Press interaction calls onPress, while onClick fires only when the tap completes.
 */
@Composable
private fun ResultRow(title: String, detail: String, onPress: () -> Unit, onClick: () -> Unit) {
    // This is remembered so that the clickable and the collector keep the same source across
    // recompositions.
    val interactions = remember { MutableInteractionSource() }
    // Lets the long-lived collector call the latest onPress without restarting the effect when the
    // lambda changes.
    val pressed by rememberUpdatedState(onPress)
    // Keyed on the source, the collection starts once per row and ends when the row leaves
    // composition. Releases and cancels are ignored.
    LaunchedEffect(interactions) { interactions.interactions.collect { if (it is PressInteraction.Press) pressed() } }
    Column(
        modifier = Modifier.fillMaxWidth().clickable(interactions, LocalIndication.current, onClick = onClick)
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
    ) {
        Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
        // The secondary line is omitted when the detail is empty.
        if (detail.isNotEmpty()) Text(detail, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
    }
}
