package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// Content of the waterbody species tab destination.
fun speciesTabContent(
    destination: FishDestinations.WaterbodyTab.Species,
    navController: NavHostController,
): @Composable () -> Unit = {
    WaterbodySpeciesContent(
        waterbodyId = destination.id,
        origin = destination.origin,
        navController = navController,
    )
}
