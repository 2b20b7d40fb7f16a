/*
 * Decodes the fishing-area detail route from the back stack entry, tells the shared toolbar that
 * this screen was entered, then shows a placeholder.
 */
package com.galrotra.fish.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel

@Composable
fun AnimatedContentScope.FishingAreaDetailDestination(backStackEntry: NavBackStackEntry) {
    val route = backStackEntry.toRoute<FishDestinations.WaterbodyDestination.FishingAreaDetail>()
    val updater = LocalToolbarUpdater.current

    // Keyed on fishingAreaId, so the toolbar action reruns only when the area changes, not on each
    // recomposition; with no updater it does nothing.
    LaunchedEffect(route.fishingAreaId) {
        updater?.onAction(ToolbarViewModel.Action.EnterFishingAreaDetail)
    }

    PlaceholderContent("Fishing Area Detail screen coming soon")
}
