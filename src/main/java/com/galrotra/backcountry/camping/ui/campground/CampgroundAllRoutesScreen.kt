/*
 * Shows the routes near one campground. It reads the campground name from the navigation entry's
 * saved state, collects the Hilt view model's state with lifecycle awareness, and passes both to
 * the shared camping all-routes content. Route taps and toolbar data go straight out through the
 * caller's callbacks, and retries go to the view model.
 */
package com.galrotra.backcountry.camping.ui.campground

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.camping.ui.common.CampingAllRoutesScreenContent
import com.galrotra.backcountry.camping.ui.common.CampingDestinations
import com.galrotra.backcountry.camping.util.CampingConsts
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation

@Composable
internal fun CampgroundAllRoutesScreen(
    navEntry: NavBackStackEntry,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    openSummerRoute: (ActivityDetailsKeys) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
) {
    val route: CampingDestinations.CampgroundAllRoutes = navEntry.savedStateHandle.toRoute()
    val viewModel: CampgroundAllRoutesViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so selection runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.selectCampground()
    }
    // Keyed on the state's coordinates, so focusing runs on first composition and again whenever
    // the coordinates change.
    LaunchedEffect(state.coordinates) {
        viewModel.focusCampground()
    }

    CampingAllRoutesScreenContent(
        state = state,
        areaName = route.name,
        onToolbarDataLoaded = onToolbarDataLoaded,
        openSummerRoute = openSummerRoute,
        openSkiRoute = openSkiRoute,
        contentTypeName = CampingConsts.campgroundTypeName,
        retryLoadingRoutes = viewModel::retryLoadingRoutes,
    )
}
