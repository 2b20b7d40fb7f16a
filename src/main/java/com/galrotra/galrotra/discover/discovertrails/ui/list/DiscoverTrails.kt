/*
 * Renders a DiscoverTrailsState snapshot as one lazy column and turns taps into
 * DiscoverTrailsListener calls. DiscoverTrails emits its items in a fixed order and delegates rich
 * content places to places. places converts them to display cards with toComposeDisplay and picks
 * the callback by card type. detail builds each card's second line, and GroupTitle and DiscoverRow
 * are the shared row layouts. A set seeAllGroup ends the list after that group's routes.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsState
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackcountrySkiRouteDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverOffroadAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.discover.discovertrails.noPlacesOrTrailsFound
import com.galrotra.galrotra.discover.discovertrails.showRecentlyViewed
import com.galrotra.galrotra.discover.discovertrails.toComposeDisplay
import com.galrotra.galrotra.discover.discovertrails.toNearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.ui.ComposableSingletonsDiscoverHeaderKt
import com.galrotra.galrotra.discover.discovertrails.ui.ComposableSingletonsDiscoverPromotedRouteGroupKt
import com.galrotra.galrotra.discover.discovertrails.ui.ComposableSingletonsDiscoverUpsellSubscriptionKt
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.data.richcontent.RichContentPlaceDomain
import java.time.ZonedDateTime

/**
 * The Discover card's list: its header (title and help), the upgrade button for basic members, then
 * what the search found around the map's centre: a chosen group's routes ("see all"), or the
 * recently viewed routes, the promoted route groups, the places, the snow regions (with paging),
 * the climbing areas and the rendered trails; an empty search offers the map-mode selection.
 */
@Composable
fun DiscoverTrails(
    state: State<DiscoverTrailsState>,
    now: ZonedDateTime,
    listener: DiscoverTrailsListener,
) {
    // Reading state.value subscribes this composable to the State, so every new
    // DiscoverTrailsState recomposes the list.
    val current = state.value
    // The context is read here because the LazyColumn builder and places run in LazyListScope,
    // which is not composable, so LocalContext cannot be read there.
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(current.sheetHeaderText, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle5)
                IconButton(onClick = listener::helpIconClick, content = ComposableSingletonsDiscoverHeaderKt.headerHelpIcon)
            }
        }
        if (current.showPaywallButton) {
            item {
                TextButton(onClick = { listener.onUpsellClick("discover") }, content = ComposableSingletonsDiscoverUpsellSubscriptionKt.upsellUpgradeButton)
            }
        }
        // The spinner is added above whatever content the state still holds; loading does not hide
        // the other sections.
        if (current.isLoading) {
            item { CircularProgressIndicator(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200)) }
        }
        // Copying to a local lets the null check smart-cast the group for the block below.
        val group = current.seeAllGroup
        if (group != null) {
            item { GroupTitle(group, null) }
            // A null richContent shows just the title; group.seeAllOrigin, not group.origin, is
            // what the cards carry into their taps.
            places(current.richContent.orEmpty(), group.seeAllOrigin, context, listener)
            // Leaving the builder here skips recently viewed, the groups, places, regions,
            // climbing areas, trails and the empty message, while the header, upgrade button and
            // spinner added above stay.
            return@LazyColumn
        }
        if (current.showRecentlyViewed()) {
            // The recently viewed title's see-all reports the RecentlyViewed group, like any
            // promoted group.
            item { GroupTitle(DiscoverPromotedRouteGroup.RecentlyViewed) { listener.onSeeAllGroup(DiscoverPromotedRouteGroup.RecentlyViewed) } }
            places(current.recentlyViewedRoutes, DiscoverPromotedRouteGroup.RecentlyViewed.origin, context, listener)
        }
        // Groups appear in enum ordinal order, whatever the map's order; groups with no routes get
        // neither title nor rows, and a null map adds nothing.
        current.richContentResponseJson?.entries?.sortedBy { it.key.ordinal }?.filter { it.value.isNotEmpty() }?.forEach { (routeGroup, routes) ->
            item { GroupTitle(routeGroup) { listener.onSeeAllGroup(routeGroup) } }
            places(routes, routeGroup.origin, context, listener)
        }
        places(current.places, FeatureQueryDiscoverOrigin.DISCOVER, context, listener)
        // The regions are converted once and reused for the rows, the paging button and the empty
        // check below.
        val regions = current.snowRegions.toComposeDisplay(current.unit, now)
        items(regions) { region -> DiscoverRow(region.name) { listener.onRegionClick(region.regionId.value) } }
        if (regions.isNotEmpty()) {
            // The more-regions button appears only when at least one region is listed.
            item { TextButton(onClick = listener::onLoadNextRegionPage) { Text(stringResource(R.string.bnhost_discover_more_regions)) } }
        }
        items(current.climbAreas) { area -> DiscoverRow(area.climbCard.title) { listener.onClimbAreaSelected(area.climbCard) } }
        // A trail with a null name shows an empty title.
        items(current.areaTrails) { trail -> DiscoverRow(trail.name.orEmpty()) { listener.onAreaTrailClicked(trail) } }
        // The empty message needs no load in progress and every section empty. isNullOrEmpty looks
        // at the map's entries, not their lists, so a map whose groups all have empty lists still
        // hides this message, although the loop above shows no group for it.
        if (!current.isLoading && current.noPlacesOrTrailsFound() && regions.isEmpty() && current.climbAreas.isEmpty() &&
            current.richContentResponseJson.isNullOrEmpty()
        ) {
            item {
                Column(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200)) {
                    Text(stringResource(R.string.bnhost_discover_nothing_found), color = YellowstoneTheme.colors.textSecondary)
                    TextButton(onClick = listener::onViewMapModeSelectionClicked) { Text(stringResource(R.string.bnhost_discover_choose_map_mode)) }
                }
            }
        }
    }
}

/** The places as their cards; a tap opens the place (a ski route opens its guidebook route). */
private fun LazyListScope.places(
    places: List<RichContentPlaceDomain>,
    origin: FeatureQueryDiscoverOrigin,
    context: android.content.Context,
    listener: DiscoverTrailsListener,
) {
    // origin goes into toComposeDisplay; the tap handlers below read each card's own origin back
    // from its display.
    val displays = places.toComposeDisplay(context, origin, false)
    items(displays) { display ->
        DiscoverRow(display.name, display.detail()) {
            // The when is exhaustive over the sealed DiscoverDisplay, so adding a display type
            // fails to compile until it is handled here and in detail.
            when (display) {
                is DiscoverBackcountrySkiRouteDisplay -> listener.onSkiRouteSelected(
                    GuideBookNavigation(origin = display.origin, routeId = display.richContentRouteId),
                    display.name,
                )
                is DiscoverBackCountryAdventureDisplay -> listener.onAdventureClick(display.domain.toNearbyTrailQueryDependencies(), display.origin)
                is DiscoverOffroadAdventureDisplay -> listener.onAdventureClick(display.dependencies, display.origin)
            }
        }
    }
}

/** The second line of a card: distance and difficulty where the card has them. */
private fun DiscoverDisplay.detail(): String? = when (this) {
    is DiscoverBackCountryAdventureDisplay -> listOfNotNull(formattedDistance, difficultyRating).joinToString(" · ").ifEmpty { null }
    is DiscoverOffroadAdventureDisplay -> distance
    is DiscoverBackcountrySkiRouteDisplay -> atesClassification?.toString()
}

/**
 * The see-all button appears only for a non-null onSeeAll; the see-all view passes null, so its
 * own title has no button.
 */
@Composable
private fun GroupTitle(group: DiscoverPromotedRouteGroup, onSeeAll: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(stringResource(group.titleText), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        if (onSeeAll != null) {
            TextButton(onClick = onSeeAll, content = ComposableSingletonsDiscoverPromotedRouteGroupKt.promotedRouteSeeAll)
        }
    }
}

/**
 * The whole row is clickable; detail defaults to null for region, climbing and trail rows, which
 * then show the title alone.
 */
@Composable
private fun DiscoverRow(title: String, detail: String? = null, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
    ) {
        Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
        if (detail != null) Text(detail, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
    }
}
