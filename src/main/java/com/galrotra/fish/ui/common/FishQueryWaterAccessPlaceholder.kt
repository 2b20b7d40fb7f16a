/*
 * Renders the water-access placeholder with its message taken from string resources, so the text
 * can be localized, unlike the hard-coded fishing-area placeholder.
 */
package com.galrotra.fish.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.galrotra.fish.ui.R

@Composable
fun AnimatedContentScope.FishQueryWaterAccessPlaceholder(backStackEntry: NavBackStackEntry) {
    PlaceholderContent(stringResource(R.string.fish_water_access_coming_soon))
}
