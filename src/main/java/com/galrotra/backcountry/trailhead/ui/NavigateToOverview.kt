package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations

/**
 * Encapsulates the navigation logic used by [TrailheadNavEntryContent].
 * Navigates from Empty to Overview and removes Empty from the back stack
 * so the user cannot navigate back to it.
 *
 * @param navController The NavHostController managing navigation.
 * @param encodedKeys JSON-serialized [TrailheadKeys] for the Overview destination.
 */
internal fun navigateToOverview(
    navController: androidx.navigation.NavHostController,
    encodedKeys: String
) {
    navController.navigate(TrailheadNavDestinations.Overview(encodedKeys)) {
        // Inclusive pop removes Empty itself, so pressing back from Overview never lands on Empty
        // and triggers its redirect again.
        popUpTo<TrailheadNavDestinations.Empty> { inclusive = true }
    }
}
