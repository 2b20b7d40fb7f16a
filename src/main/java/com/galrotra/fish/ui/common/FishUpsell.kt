package com.galrotra.fish.ui.common

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.galrotra.fish.ui.di.FishComposableEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * Fish Upsell
 *
 * Reusable Compose component that gets the Discover Upsell Compose Provider, and displays the [DiscoverUpsell] component.
 * @param modifier Modifier. ex: Modifier.fillMaxWidth() forces container to take up full width
 */
@Composable
fun FishUpsell(modifier: Modifier = Modifier) {
    // Returns in inspection mode (previews) before the Activity and Hilt lookups below run.
    val inEditMode = LocalInspectionMode.current
    if (inEditMode) return

    // The entry point is resolved from an Activity, so a missing host Activity throws.
    val context = LocalActivity.current ?: throw IllegalArgumentException("Activity is null and should not be")
    val hiltEntryPoint =
        remember(context) {
            EntryPointAccessors.fromActivity(
                context,
                FishComposableEntryPoint::class.java,
            )
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        hiltEntryPoint.discoverUpsellComposableProvider().DiscoverUpsell()
    }
}
