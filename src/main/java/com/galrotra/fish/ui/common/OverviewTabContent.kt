package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// Content of the waterbody overview tab destination.
fun overviewTabContent(
    destination: FishDestinations.WaterbodyTab.Overview,
    navController: NavHostController,
): @Composable () -> Unit = {
    WaterbodyOverviewContent(
        waterbodyId = destination.id,
        origin = destination.origin,
        navController = navController,
    )
}
