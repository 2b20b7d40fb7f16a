/*
 * Builds the Compose Navigation graph for one fish feature query and connects its screens to Hilt
 * view models and the toolbar. FishQueryNavHost picks a start route from the query type. Waterbody
 * queries enter a nested graph with a tabbed sub-graph that shares one tab row, and a species
 * detail sub-graph that groups the follow-up pages. View models are scoped to back stack entries
 * so related screens share one instance: the weather tab reads the Overview entry's
 * FishWaterbodyViewModel, and the species sub-pages read view models owned by the SpeciesDetail
 * graph entry. Screens report entering and leaving through LocalToolbarUpdater, and each one-shot
 * navigation request found in view model state is followed by a consume or handled action that
 * clears it.
 */
package com.galrotra.fish.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.domain.FishOrigin
import com.galrotra.fish.domain.FishWeatherContent
import com.galrotra.fish.ui.AbundanceSeeMoreScreen
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.SpeciesDetailScreen
import com.galrotra.fish.ui.StockingHistoryLearnMoreScreen
import com.galrotra.fish.ui.TipsAndTechniquesCopyrightScreen
import com.galrotra.fish.ui.TipsAndTechniquesScreen
import com.galrotra.fish.ui.WaterbodyFishingAreasScreen
import com.galrotra.fish.ui.WaterbodyOverviewScreen
import com.galrotra.fish.ui.WaterbodyOverviewUiState
import com.galrotra.fish.ui.WaterbodySpeciesScreen
import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.fish.ui.viewmodel.FishWaterbodyViewModel
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel
import com.galrotra.fish.ui.viewmodel.TipsAndTechniquesViewModel
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel
import com.galrotra.fish.ui.viewmodel.WaterbodySpeciesAction
import com.galrotra.fish.ui.viewmodel.WaterbodySpeciesViewModel
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.EntryPointAccessors

/** Tab order for the waterbody tab row. */
private val WATERBODY_TABS = listOf(
    FishQueryTab.OVERVIEW,
    FishQueryTab.FISHING_AREAS,
    FishQueryTab.SPECIES,
    FishQueryTab.WEATHER,
)

/**
 * Routes [queryType] to its query-specific start destination. Waterbody queries
 * open the tabbed waterbody graph; fishing areas and water access sites open
 * their own overview destinations.
 */
@Composable
fun FishQueryNavHost(
    queryType: FishFeatureData,
    navController: NavHostController,
    onExit: () -> Unit,
) {
    // The when is exhaustive over FishFeatureData's subtypes, so each query type yields exactly
    // one start route. The route object carries the id and origin that destinations later read
    // back with toRoute.
    val startRoute = when (queryType) {
        is FishFeatureData.Waterbody -> FishDestinations.WaterbodyDestination.Root(
            id = queryType.id,
            origin = queryType.origin,
        )
        is FishFeatureData.FishingArea -> FishDestinations.FishingAreaOverview(
            id = queryType.id,
            origin = queryType.origin,
        )
        is FishFeatureData.WaterAccessSite -> FishDestinations.WaterAccessSiteOverview(
            id = queryType.id,
            origin = queryType.origin,
        )
    }

    // The host is registered under FishDestinations.Root. Passing a route instance rather than a
    // class as startDestination supplies the id and origin arguments to the first destination.
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = Modifier.fillMaxSize(),
        route = FishDestinations.Root::class,
    ) {
        // Waterbody graph: the tabbed sub-graph plus the species detail and
        // fishing area detail destinations.
        navigation<FishDestinations.WaterbodyDestination.Root>(
            startDestination = FishDestinations.WaterbodyDestination.Tabbed::class,
        ) {
            // Tabbed is this graph's start destination and Overview is Tabbed's start, so a
            // waterbody query first shows the Overview tab.
            waterbodyTabbedGraph(navController)
            speciesDetailGraph(navController)
            // Fishing area detail sits beside the tabbed graph and is reached by a plain navigate,
            // so it is pushed above the current tab rather than replacing it.
            fishingAreaDetailComposable()
        }

        // Fishing area queries start here directly and never enter the waterbody graph.
        composable<FishDestinations.FishingAreaOverview> { backStackEntry ->
            FishQueryFishingAreaPlaceholder(backStackEntry = backStackEntry)
        }

        // Water access site queries likewise start at their own destination outside the waterbody
        // graph.
        composable<FishDestinations.WaterAccessSiteOverview> { backStackEntry ->
            FishQueryWaterAccessPlaceholder(backStackEntry = backStackEntry)
        }

        // Regulations detail is registered at the top level, outside the waterbody graph, and is
        // reached from the overview's ToRegulationsDetail request.
        composable<FishDestinations.RegulationsDetail> { backStackEntry ->
            RegulationsDetailDestination(backStackEntry = backStackEntry)
        }
    }
}

/**
 * Registers the four tab destinations plus fishery information under the Tabbed graph. Each one
 * wraps its body in WaterbodyTabScreen so the tab row stays above the content, but fishery
 * information is opened only from the overview, not from the row.
 */
private fun NavGraphBuilder.waterbodyTabbedGraph(navController: NavHostController) {
    navigation<FishDestinations.WaterbodyDestination.Tabbed>(
        startDestination = FishDestinations.WaterbodyTab.Overview::class,
    ) {
        overviewTabComposable(navController)
        speciesTabComposable(navController)
        fishingAreasTabComposable(navController)
        fisheryInformationTabComposable(navController)
        weatherTabComposable(navController)
    }
}

/**
 * Groups the species pages under the SpeciesDetail graph. Each page reads speciesName from that
 * graph entry's route, the same route that WaterbodySpeciesContent and ObserveWaterbodyNavigation
 * navigate to.
 */
private fun NavGraphBuilder.speciesDetailGraph(navController: NavHostController) {
    navigation<FishDestinations.WaterbodyDestination.SpeciesDetail>(
        startDestination = FishDestinations.SpeciesDetailDestination.Main::class,
    ) {
        speciesDetailMainComposable(navController)
        abundanceLearnMoreComposable(navController)
        stockingHistoryLearnMoreComposable(navController)
        tipsSeeMoreComposable(navController)
        tipsCopyrightComposable(navController)
    }
}

/**
 * Reads id and origin from the Overview route and passes them down, so the navigation requests
 * built in WaterbodyOverviewContent target the same waterbody.
 */
private fun NavGraphBuilder.overviewTabComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.WaterbodyTab.Overview> { backStackEntry ->
        val route = backStackEntry.toRoute<FishDestinations.WaterbodyTab.Overview>()
        WaterbodyTabScreen(
            tab = FishQueryTab.OVERVIEW,
            waterbodyId = route.id,
            origin = route.origin,
            navController = navController,
        ) {
            WaterbodyOverviewContent(
                waterbodyId = route.id,
                origin = route.origin,
                navController = navController,
            )
        }
    }
}

/**
 * The Species tab passes its route's id and origin on, so a tapped species opens the SpeciesDetail
 * graph for this waterbody.
 */
private fun NavGraphBuilder.speciesTabComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.WaterbodyTab.Species> { backStackEntry ->
        val route = backStackEntry.toRoute<FishDestinations.WaterbodyTab.Species>()
        WaterbodyTabScreen(
            tab = FishQueryTab.SPECIES,
            waterbodyId = route.id,
            origin = route.origin,
            navController = navController,
        ) {
            WaterbodySpeciesContent(
                waterbodyId = route.id,
                origin = route.origin,
                navController = navController,
            )
        }
    }
}

private fun NavGraphBuilder.fishingAreasTabComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.WaterbodyTab.FishingAreas> { backStackEntry ->
        val route = backStackEntry.toRoute<FishDestinations.WaterbodyTab.FishingAreas>()
        WaterbodyTabScreen(
            tab = FishQueryTab.FISHING_AREAS,
            waterbodyId = route.id,
            origin = route.origin,
            navController = navController,
        ) {
            // This content takes no id or origin; it draws its list from a FishWaterbodyViewModel
            // scoped to this tab's own entry.
            WaterbodyFishingAreasContent()
        }
    }
}

private fun NavGraphBuilder.fisheryInformationTabComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.WaterbodyTab.FisheryInformation> { backStackEntry ->
        val route = backStackEntry.toRoute<FishDestinations.WaterbodyTab.FisheryInformation>()
        // FisheryInformation has no entry in WATERBODY_TABS, so the tab row keeps Overview
        // highlighted while this page is shown.
        WaterbodyTabScreen(
            tab = FishQueryTab.OVERVIEW,
            waterbodyId = route.id,
            origin = route.origin,
            navController = navController,
        ) {
            // The body is only a centered label from R.string.fish_tab_fishery_information.
            PlaceholderContent(stringResource(R.string.fish_tab_fishery_information))
        }
    }
}

private fun NavGraphBuilder.weatherTabComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.WaterbodyTab.Weather> { backStackEntry ->
        val route = backStackEntry.toRoute<FishDestinations.WaterbodyTab.Weather>()
        // Looks up the Overview tab's entry, remembered per weather entry. Tab navigation pops
        // back to Overview without removing it, so Overview stays on the back stack while Weather
        // is shown; getBackStackEntry throws if the entry is absent.
        val overviewGraphEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyTab.Overview>()
        }
        // Scoping to the Overview entry returns the same FishWaterbodyViewModel that
        // WaterbodyOverviewContent created there, so this tab reads that instance's loading flag
        // and coordinates.
        val viewModel = hiltViewModel<FishWaterbodyViewModel>(overviewGraphEntry)
        val state by viewModel.state.collectAsState()
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // Remembered without keys, so the entry point is resolved once per composition of this
        // destination. Inspection mode (previews) gets null instead of calling
        // EntryPointAccessors.
        val weatherContent = remember {
            if (isPreview) {
                null
            } else {
                EntryPointAccessors
                    .fromApplication(context, FishComposableEntryPoint::class.java)
                    .fishWeatherContent()
            }
        }

        WaterbodyTabScreen(
            tab = FishQueryTab.WEATHER,
            waterbodyId = route.id,
            origin = route.origin,
            navController = navController,
        ) {
            WaterbodyWeatherContent(
                state = state,
                weatherContent = weatherContent,
            )
        }
    }
}

private fun NavGraphBuilder.speciesDetailMainComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.SpeciesDetailDestination.Main> { backStackEntry ->
        // Scope the view model to the species detail graph so its sub-screens
        // share the same instance.
        val overviewEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        }
        val route = overviewEntry.toRoute<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        // When this local yields null, every toolbar action on this page is skipped.
        val toolbarViewModel = LocalToolbarUpdater.current
        val viewModel = hiltViewModel<SpeciesDetailViewModel>(overviewEntry)
        val state by viewModel.getState().collectAsState()

        // The onDispose block below is captured at first composition; reading it through
        // rememberUpdatedState sends the latest waterbody name rather than the one seen when the
        // effect started.
        val waterbodyNameAtExit = rememberUpdatedState(state?.waterbodyName)

        // Runs again whenever either name changes. For example, when state first loads,
        // waterbodyName goes from null to its value and EnterSpeciesDetail is sent a second time.
        // The species name comes from the route, so it is present even before state loads.
        LaunchedEffect(state?.speciesName, state?.waterbodyName) {
            if (toolbarViewModel != null) {
                toolbarViewModel.onAction(
                    ToolbarViewModel.Action.EnterSpeciesDetail(
                        speciesName = route.speciesName,
                        waterbodyName = state?.waterbodyName,
                    ),
                )
            }
        }

        // Keyed on Unit, so it is set up once while this destination stays composed; leaving it
        // tells the toolbar to exit species detail with the last known waterbody name.
        DisposableEffect(Unit) {
            onDispose {
                if (toolbarViewModel != null) {
                    toolbarViewModel.onAction(
                        ToolbarViewModel.Action.ExitSpeciesDetail(
                            waterbodyName = waterbodyNameAtExit.value,
                        ),
                    )
                }
            }
        }

        // One-shot request: when the flag turns true, navigate and then report it handled so the
        // view model clears it. Without that, coming back from the sub-page would start this
        // effect again with the flag still true and reopen the page.
        LaunchedEffect(state?.openAbundanceLearnMore) {
            if (state?.openAbundanceLearnMore == true) {
                navController.navigate(FishDestinations.SpeciesDetailDestination.AbundanceLearnMore)
                viewModel.onAction(SpeciesDetailViewModel.Action.AbundanceLearnMoreHandled)
            }
        }

        // The same navigate-then-handled order applies to the stocking history page.
        LaunchedEffect(state?.openStockingHistoryLearnMore) {
            if (state?.openStockingHistoryLearnMore == true) {
                navController.navigate(FishDestinations.SpeciesDetailDestination.StockingHistoryLearnMore)
                viewModel.onAction(SpeciesDetailViewModel.Action.StockingHistoryLearnMoreHandled)
            }
        }

        // The same pattern applies to the tips page; its Handled action clears openTipsSeeMore.
        LaunchedEffect(state?.openTipsSeeMore) {
            if (state?.openTipsSeeMore == true) {
                navController.navigate(FishDestinations.SpeciesDetailDestination.TipsSeeMore)
                viewModel.onAction(SpeciesDetailViewModel.Action.TipsSeeMoreHandled)
            }
        }

        // A null state shows a centered progress circle until the view model publishes its first
        // state.
        state?.let {
            SpeciesDetailScreen(
                state = it,
                onAction = viewModel::onAction,
            )
        } ?: run {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                ONXProgressCircle()
            }
        }
    }
}

private fun NavGraphBuilder.tipsCopyrightComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.SpeciesDetailDestination.TipsCopyright> { backStackEntry ->
        val speciesOverviewEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        }
        val toolbarViewModel = LocalToolbarUpdater.current
        val viewModel = hiltViewModel<SpeciesDetailViewModel>(speciesOverviewEntry)
        val state by viewModel.getState().collectAsState()

        val waterbodyNameAtExit = rememberUpdatedState(state?.waterbodyName)

        DisposableEffect(Unit) {
            // The enter action is sent in the effect's setup, once per composition of this page,
            // rather than in a LaunchedEffect, because it has no changing inputs.
            if (toolbarViewModel != null) {
                toolbarViewModel.onAction(ToolbarViewModel.Action.EnterTipsCopyright)
            }
            onDispose {
                if (toolbarViewModel != null) {
                    toolbarViewModel.onAction(
                        ToolbarViewModel.Action.ExitAbundanceLearnMoreToOverview(
                            waterbodyName = waterbodyNameAtExit.value,
                        ),
                    )
                }
            }
        }

        TipsAndTechniquesCopyrightScreen()
    }
}

private fun NavGraphBuilder.tipsSeeMoreComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.SpeciesDetailDestination.TipsSeeMore> { backStackEntry ->
        val speciesOverviewEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        }
        val route = speciesOverviewEntry
            .toRoute<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        val toolbarViewModel = LocalToolbarUpdater.current
        val speciesViewModel = hiltViewModel<SpeciesDetailViewModel>(speciesOverviewEntry)
        val speciesState by speciesViewModel.getState().collectAsState()

        val waterbodyNameAtExit = rememberUpdatedState(speciesState?.waterbodyName)

        // Keyed only on waterbodyName, so the toolbar is updated again once that name loads.
        // speciesName comes from the route and needs no key.
        LaunchedEffect(speciesState?.waterbodyName) {
            if (toolbarViewModel != null) {
                toolbarViewModel.onAction(
                    ToolbarViewModel.Action.EnterTipsSeeMore(
                        speciesName = route.speciesName,
                        waterbodyName = speciesState?.waterbodyName,
                    ),
                )
            }
        }
        DisposableEffect(Unit) {
            onDispose {
                if (toolbarViewModel != null) {
                    toolbarViewModel.onAction(
                        ToolbarViewModel.Action.ExitAbundanceLearnMoreToOverview(
                            waterbodyName = waterbodyNameAtExit.value,
                        ),
                    )
                }
            }
        }

        val viewModel = hiltViewModel<TipsAndTechniquesViewModel>(speciesOverviewEntry)
        val state by viewModel.state.collectAsState()
        when (val current = state) {
            is TipsAndTechniquesViewModel.State.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    ONXProgressCircle()
                }
            }
            is TipsAndTechniquesViewModel.State.Error -> {
                UnchartedWaters(
                    UnchartedWatersSpec(
                        title = stringResource(R.string.fish_error_title),
                        subtitle = stringResource(R.string.fish_error_message),
                    ),
                )
            }
            is TipsAndTechniquesViewModel.State.Loaded -> {
                TipsAndTechniquesScreen(
                    state = current,
                    onOpenCopyright = {
                        navController.navigate(FishDestinations.SpeciesDetailDestination.TipsCopyright)
                    },
                )
            }
        }
    }
}

private fun NavGraphBuilder.abundanceLearnMoreComposable(
    navController: NavHostController,
) {
    composable<FishDestinations.SpeciesDetailDestination.AbundanceLearnMore> { backStackEntry ->
        val speciesOverviewEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        }
        val route = speciesOverviewEntry
            .toRoute<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        val toolbarViewModel = LocalToolbarUpdater.current
        val speciesViewModel = hiltViewModel<SpeciesDetailViewModel>(speciesOverviewEntry)
        val speciesState by speciesViewModel.getState().collectAsState()

        val waterbodyNameAtExit = rememberUpdatedState(speciesState?.waterbodyName)
        val speciesNameAtExit = rememberUpdatedState(speciesState?.speciesName)

        DisposableEffect(Unit) {
            // The enter action needs only the route's species name, so it is sent at setup without
            // waiting for state.
            if (toolbarViewModel != null) {
                toolbarViewModel.onAction(
                    ToolbarViewModel.Action.EnterAbundanceLearnMore(speciesName = route.speciesName),
                )
            }
            onDispose {
                if (toolbarViewModel != null) {
                    // speciesName is null until the shared state loads, so orEmpty turns it into
                    // an empty string for the exit action.
                    toolbarViewModel.onAction(
                        ToolbarViewModel.Action.ExitAbundanceLearnMoreToSpeciesDetail(
                            speciesName = speciesNameAtExit.value.orEmpty(),
                            waterbodyName = waterbodyNameAtExit.value,
                        ),
                    )
                }
            }
        }

        AbundanceSeeMoreScreen()
    }
}

private fun NavGraphBuilder.stockingHistoryLearnMoreComposable(
    navController: NavHostController,
) {
    // Same structure as the abundance page: the same exit action back to species detail, with a
    // different enter action and screen.
    composable<FishDestinations.SpeciesDetailDestination.StockingHistoryLearnMore> { backStackEntry ->
        val speciesOverviewEntry = remember(backStackEntry) {
            navController.getBackStackEntry<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        }
        val route = speciesOverviewEntry
            .toRoute<FishDestinations.WaterbodyDestination.SpeciesDetail>()
        val toolbarViewModel = LocalToolbarUpdater.current
        val speciesViewModel = hiltViewModel<SpeciesDetailViewModel>(speciesOverviewEntry)
        val speciesState by speciesViewModel.getState().collectAsState()

        val waterbodyNameAtExit = rememberUpdatedState(speciesState?.waterbodyName)
        val speciesNameAtExit = rememberUpdatedState(speciesState?.speciesName)

        DisposableEffect(Unit) {
            if (toolbarViewModel != null) {
                toolbarViewModel.onAction(
                    ToolbarViewModel.Action.EnterStockingHistoryLearnMore(speciesName = route.speciesName),
                )
            }
            onDispose {
                if (toolbarViewModel != null) {
                    toolbarViewModel.onAction(
                        ToolbarViewModel.Action.ExitAbundanceLearnMoreToSpeciesDetail(
                            speciesName = speciesNameAtExit.value.orEmpty(),
                            waterbodyName = waterbodyNameAtExit.value,
                        ),
                    )
                }
            }
        }

        StockingHistoryLearnMoreScreen()
    }
}

private fun NavGraphBuilder.fishingAreaDetailComposable() {
    // The destination receives the whole back stack entry rather than decoded arguments.
    composable<FishDestinations.WaterbodyDestination.FishingAreaDetail> { backStackEntry ->
        FishingAreaDetailDestination(backStackEntry = backStackEntry)
    }
}

/**
 * Lays out the shared tab row above a tab's content. Each tab route is rebuilt from waterbodyId
 * and origin, so switching tabs keeps the same waterbody.
 */
@Composable
private fun WaterbodyTabScreen(
    tab: FishQueryTab,
    waterbodyId: String,
    origin: FishOrigin,
    navController: NavHostController,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FishNavigationTabs(
            tabs = WATERBODY_TABS,
            selectedTab = tab,
            onTabSelected = { selected ->
                navController.navigate(
                    when (selected) {
                        FishQueryTab.OVERVIEW -> FishDestinations.WaterbodyTab.Overview(
                            id = waterbodyId,
                            origin = origin,
                        )
                        FishQueryTab.FISHING_AREAS -> FishDestinations.WaterbodyTab.FishingAreas(
                            id = waterbodyId,
                            origin = origin,
                        )
                        FishQueryTab.SPECIES -> FishDestinations.WaterbodyTab.Species(
                            id = waterbodyId,
                            origin = origin,
                        )
                        FishQueryTab.WEATHER -> FishDestinations.WaterbodyTab.Weather(
                            id = waterbodyId,
                            origin = origin,
                        )
                    },
                ) {
                    // Pops back to Overview, keeping it, and saves the popped tab's state;
                    // together with restoreState, this keeps the stack at Overview plus at most
                    // one tab. Example: from Overview open Species, then Weather. Species is
                    // popped and saved, the stack is Overview then Weather, and back returns to
                    // Overview.
                    popUpTo<FishDestinations.WaterbodyTab.Overview> {
                        inclusive = false
                        saveState = true
                    }
                    // launchSingleTop prevents a second copy of the tab already on top, for
                    // example tapping Overview while Overview is shown.
                    launchSingleTop = true
                    restoreState = true
                }
            },
        )
        content()
    }
}

@Composable
internal fun WaterbodyOverviewContent(
    waterbodyId: String,
    origin: FishOrigin,
    navController: NavHostController,
) {
    // Default scoping ties this FishWaterbodyViewModel to the Overview entry; the weather tab
    // looks up that entry to share the same instance.
    val viewModel = hiltViewModel<FishWaterbodyViewModel>()
    val state by viewModel.state.collectAsState()

    // Navigation requests placed in state.destination are carried out here, then cleared through
    // ConsumeNavigation.
    ObserveWaterbodyNavigation(
        navigation = state.destination,
        waterbodyId = waterbodyId,
        origin = origin,
        navController = navController,
        onNavigationConsumed = { viewModel.onAction(FishWaterbodyAction.ConsumeNavigation) },
    )

    // The name and survey year feed the toolbar whenever they change.
    ObserveWaterbodyToolbar(
        name = state.name,
        surveyYear = state.surveyYear,
    )

    WaterbodyOverviewScreen(
        state = state,
        padding = YellowstoneTheme.spacing.spacing200,
        onAction = viewModel::onAction,
    )
}

@Composable
internal fun WaterbodySpeciesContent(
    waterbodyId: String,
    origin: FishOrigin,
    navController: NavHostController,
) {
    val viewModel = hiltViewModel<WaterbodySpeciesViewModel>()
    val state by viewModel.state.collectAsState()

    // Keyed on pendingNavigation. A non-null request pushes the SpeciesDetail graph for that
    // species, and ConsumeNavigation then clears it so returning to this tab does not navigate
    // again.
    LaunchedEffect(state.pendingNavigation) {
        state.pendingNavigation?.let { nav ->
            navController.navigate(
                FishDestinations.WaterbodyDestination.SpeciesDetail(
                    id = waterbodyId,
                    origin = origin,
                    speciesName = nav.speciesName,
                ),
            )
            viewModel.onAction(WaterbodySpeciesAction.ConsumeNavigation)
        }
    }

    WaterbodySpeciesScreen(
        state = state,
        bottomContentPadding = YellowstoneTheme.spacing.spacing200,
        onAction = viewModel::onAction,
    )
}

@Composable
internal fun WaterbodyFishingAreasContent() {
    // Scoped to the FishingAreas entry, so this is a different FishWaterbodyViewModel instance
    // from the one on the Overview entry.
    val viewModel = hiltViewModel<FishWaterbodyViewModel>()
    val state by viewModel.state.collectAsState()
    // A null fishingAreas value is shown as an empty list.
    val areas = state.fishingAreas?.areas ?: emptyList()

    WaterbodyFishingAreasScreen(
        areas = areas,
        onAction = viewModel::onAction,
    )
}

@Composable
internal fun PlaceholderContent(message: String) {
    // Centers one line of secondary body text over the full available space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}

@Composable
private fun WaterbodyWeatherContent(
    state: WaterbodyOverviewUiState,
    weatherContent: FishWeatherContent?,
) {
    val latitude = state.latitude
    val longitude = state.longitude
    // Loading is checked first, and coordinates are used only when both are non-null. Example:
    // isLoading false, latitude set and longitude null falls through to the unavailable message.
    // With both set but weatherContent null, as in previews, nothing is drawn.
    when {
        state.isLoading -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 100.dp),
            contentAlignment = Alignment.Center,
        ) { ONXProgressCircle() }
        latitude != null && longitude != null -> weatherContent?.Content(latitude, longitude)
        else -> UnchartedWaters(
            spec = UnchartedWatersSpec(
                title = stringResource(R.string.fish_weather_unavailable_title),
                subtitle = stringResource(R.string.fish_weather_unavailable_subtitle),
            ),
        )
    }
}

@Composable
private fun ObserveWaterbodyToolbar(
    name: String?,
    surveyYear: String?,
) {
    val toolbarViewModel = LocalToolbarUpdater.current
    val surveyedYearTemplate = stringResource(R.string.fish_surveyed_year)

    // Only a non-null name is sent, so a name that has not loaded yet leaves the toolbar's name as
    // it is.
    LaunchedEffect(name) {
        name?.let {
            toolbarViewModel?.onAction(
                ToolbarViewModel.Action.UpdateWaterbodyName(it),
            )
        }
    }
    // The survey year is sent even when null, passing null to UpdateSurveyYear. A non-null year is
    // substituted into the fish_surveyed_year template with String.format.
    LaunchedEffect(surveyYear) {
        toolbarViewModel?.onAction(
            ToolbarViewModel.Action.UpdateSurveyYear(
                surveyYear?.let { String.format(surveyedYearTemplate, it) },
            ),
        )
    }
}

@Composable
private fun ObserveWaterbodyNavigation(
    navigation: FishWaterbodyAction.Navigation?,
    waterbodyId: String,
    origin: FishOrigin,
    navController: NavHostController,
    onNavigationConsumed: () -> Unit,
) {
    // Runs each time the requested navigation changes; null means nothing is pending.
    LaunchedEffect(navigation) {
        navigation?.let { nav ->
            when (nav) {
                is FishWaterbodyAction.Navigation.ToFisheryInfo ->
                    navController.navigate(
                        FishDestinations.WaterbodyTab.FisheryInformation(
                            id = waterbodyId,
                            origin = origin,
                        ),
                    ) {
                        // Tab-like targets use the same popUpTo, saveState and restoreState
                        // options as the tab row, so they behave like tapping a tab. Fishery
                        // information is reached only this way because it has no tab.
                        popUpTo<FishDestinations.WaterbodyTab.Overview> {
                            inclusive = false
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                is FishWaterbodyAction.Navigation.ToFishingAreas ->
                    navController.navigate(
                        FishDestinations.WaterbodyTab.FishingAreas(
                            id = waterbodyId,
                            origin = origin,
                        ),
                    ) {
                        // Opening fishing areas from the overview lands on the same tab entry that
                        // the row would select, with its saved state restored.
                        popUpTo<FishDestinations.WaterbodyTab.Overview> {
                            inclusive = false
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                is FishWaterbodyAction.Navigation.ToSpeciesDetail ->
                    navController.navigate(
                        FishDestinations.WaterbodyDestination.SpeciesDetail(
                            id = waterbodyId,
                            origin = origin,
                            speciesName = nav.speciesName,
                        ),
                    )
                is FishWaterbodyAction.Navigation.ToFishingAreaDetail ->
                    navController.navigate(
                        FishDestinations.WaterbodyDestination.FishingAreaDetail(
                            id = waterbodyId,
                            origin = origin,
                            fishingAreaId = nav.fishingAreaId,
                        ),
                    )
                is FishWaterbodyAction.Navigation.ToAllSpecies ->
                    navController.navigate(
                        FishDestinations.WaterbodyTab.Species(
                            id = waterbodyId,
                            origin = origin,
                        ),
                    ) {
                        // Shows the Species tab as if it had been picked from the tab row.
                        popUpTo<FishDestinations.WaterbodyTab.Overview> {
                            inclusive = false
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                is FishWaterbodyAction.Navigation.ToRegulationsDetail -> {
                    // Pushed above the current tab, with the regulation URL passed as a route
                    // argument.
                    navController.navigate(
                        FishDestinations.RegulationsDetail(
                            id = waterbodyId,
                            origin = origin,
                            regulationUrl = nav.regulationUrl,
                        ),
                    )
                }
            }
            // Runs after every branch, so the view model clears the request. Otherwise the same
            // request would replay when Overview comes back into composition.
            onNavigationConsumed()
        }
    }
}
