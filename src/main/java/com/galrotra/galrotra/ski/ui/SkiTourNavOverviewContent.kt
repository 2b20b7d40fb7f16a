/*
 * Builds the navigation and analytics callbacks for the region overview and passes them to
 * SkiTourRegionOverview, along with the toolbar, menu and padding values taken at construction.
 * Each callback is remembered against the values it captures, so recomposition keeps the same
 * lambda instances until one of those inputs changes.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverview
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsMenuItem

internal class SkiTourNavOverviewContent(
    private val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    private val menuCallback: (SkiTourDetailsMenuItem) -> Unit,
    private val navController: NavHostController,
    private val onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    private val onZoneClicked: (String, Origin, SkiTourContentType) -> Unit,
    private val contentKgId: String,
    private val fabBottomPadding: Float
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is keyed only on navController, because the lambda captures nothing else. It
        // navigates without reporting an opened section, unlike the SNOTEL, weather and zone-list
        // callbacks.
        val onAboutSki = remember(navController) {
            { params: SkiTourAboutPublisherParams ->
                navController.navigateToAboutPublisher(params)
            }
        }

        // It navigates first and then reports the SNOTEL section. Both calls happen on every tap,
        // so each visit is counted.
        val onSnotel = remember(navController, onSectionOpened) {
            { params: SkiTourSnotelParams ->
                navController.navigateToSnotel(params)
                onSectionOpened(BackcountryQueryCardSection.SNOTEL)
            }
        }

        val onWeatherForecast = remember(navController, onSectionOpened) {
            { point: ONXPoint? ->
                navController.navigateToWeather(point)
                onSectionOpened(BackcountryQueryCardSection.WEATHER)
            }
        }

        // This narrows the three-argument zone callback to a single zone string. Origin is always
        // QUERY_CARD and the content type is always Region, so the overview cannot choose either
        // one.
        val onZoneSelected = remember(onZoneClicked) {
            { zone: String -> onZoneClicked(zone, Origin.QUERY_CARD, SkiTourContentType.Region) }
        }

        // contentKgId is part of the key because the route is built from it. A different id gives
        // a new lambda that targets the matching zone list.
        val onZoneList = remember(navController, contentKgId, onSectionOpened) {
            {
                navController.navigate(
                    SkiTourDetailsDestinations.ZONE_LIST.routeNameWithArgValues(
                        contentKgId
                    )
                )
                onSectionOpened(BackcountryQueryCardSection.ZONE_LIST)
                // The explicit Unit makes the lambda's result Unit, whatever the last call before
                // it returns.
                Unit
            }
        }

        SkiTourRegionOverview(
            onToolbarDataLoaded = onToolbarDataLoaded,
            menuCallback = menuCallback,
            onNavigateToAboutPublisher = onAboutSki,
            onNavigateToSnotel = onSnotel,
            onNavigateToWeatherForecast = onWeatherForecast,
            onZoneSelected = onZoneSelected,
            onZoneList = onZoneList,
            fabBottomPadding = fabBottomPadding
        )
    }
}
