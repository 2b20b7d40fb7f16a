/*
 * Shows a region card. It fetches the flow's view model from the hosting fragment, so it shares
 * that fragment's nav stack, and it fetches the region card's view model from the flow's factory,
 * keyed by region id. Once the offline content is loaded, it reports that content to the flow and
 * the toolbar. It then builds the tappable rows in a fixed order: zones, the publisher, SNOTEL
 * stations, then the weather forecast.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.ski.ui.SkiTourCard
import com.galrotra.galrotra.ski.ui.SkiTourDetailsViewModel
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsMenuItem
import com.galrotra.geometry.ONXPoint

/**
 * A ski region's card (the region on top of the flow's back stack): its name and texts, its zones (a tap opens the zone),
 * and the rows that open its guide's author, its SNOTEL stations and the weather forecast at the region.
 */
@Composable
internal fun SkiTourRegionOverview(
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    menuCallback: (SkiTourDetailsMenuItem) -> Unit,
    onNavigateToAboutPublisher: (SkiTourAboutPublisherParams) -> Unit,
    onNavigateToSnotel: (SkiTourSnotelParams) -> Unit,
    onNavigateToWeatherForecast: (ONXPoint?) -> Unit,
    onZoneSelected: (String) -> Unit,
    onZoneList: () -> Unit,
    fabBottomPadding: Float,
) {
    // findFragment throws when the view is not hosted in a fragment; scoping to the fragment makes
    // this the same SkiTourDetailsViewModel instance the other cards in it use.
    val fragment = LocalView.current.findFragment<Fragment>()
    val flow: SkiTourDetailsViewModel = viewModel(viewModelStoreOwner = fragment)
    // Reads the current stack entry during composition; if the top entry holds no region id, the
    // key becomes "region:null".
    val regionId = flow.navStack.currentContentParams.value?.first?.regionId
    // The key gives each region its own card view model, and the store returns the existing
    // instance for a known key, so the factory is consulted only on first creation.
    val card: SkiTourRegionOverviewViewModel = viewModel(key = "region:$regionId", factory = flow.cardViewModels)
    val state by card.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // Keyed on the id, so it runs when content first loads and whenever a different region is
    // shown, not on every state emission; a new name under the same id does not reach the toolbar.
    LaunchedEffect(offline?.id) {
        offline?.let {
            flow.onContentInfoUpdated(it.id, SkiTourContentType.Region)
            onToolbarDataLoaded(BackcountryToolbarHeaderContent(it.name))
        }
    }
    val links = buildList {
        online?.zones.orEmpty().forEach { zone -> add(zone.name to { onZoneSelected(zone.id) }) }
        // The publisher row is added only once the offline id is known, because the about page is
        // addressed by that id.
        if (offline != null) {
            online?.publisherPreview?.let { publisher ->
                add(stringResource(R.string.ski_about_publisher_row, publisher.name) to {
                    onNavigateToAboutPublisher(SkiTourAboutPublisherParams(offline.id, SkiTourContentType.Region, publisher.name))
                })
            }
        }
        // A station without a name is labelled with its id.
        online?.snotels.orEmpty().forEach { station ->
            add(stringResource(R.string.ski_snotel_row, station.stationName ?: station.stationId) to { onNavigateToSnotel(SkiTourSnotelParams(station.stationId)) })
        }
        // The weather row appears only when the offline content has a location.
        offline?.location?.let { point -> add(stringResource(R.string.ski_weather_row) to { onNavigateToWeatherForecast(point) }) }
    }
    Column(Modifier.fillMaxWidth().padding(bottom = fabBottomPadding.dp)) {
        SkiTourCard(
            isOffline = state.isOffline, name = offline?.name, onRetry = card::retryFetchingRegion,
            texts = listOfNotNull(online?.description, online?.hazards, online?.needToKnow),
            links = links,
        )
    }
}
