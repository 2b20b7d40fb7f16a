/*
 * Renders a placeholder with a hard-coded English message, as an extension on AnimatedContentScope
 * so it can run inside animated content.
 */
package com.galrotra.fish.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun AnimatedContentScope.FishQueryFishingAreaPlaceholder(backStackEntry: NavBackStackEntry) {
    PlaceholderContent("Fishing Area content coming soon")
}
