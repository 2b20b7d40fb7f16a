package com.galrotra.backcountry.peak.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galrotra.backcountry.peak.ui.state.PeakNavDestinations
import com.galrotra.ui.compose.utils.CommonErrorCta

@Suppress("detekt.LongParameterList")
@Composable
internal fun AnimatedContentScope.PeakOverviewEntry(
    backStackEntry: NavBackStackEntry,
    peakKeysEncoded: String?,
    exitFlow: () -> Unit,
    navController: NavHostController
) {
    // A missing key argument shows the error screen, and its exit button ends the whole flow
    // instead of navigating.
    if (peakKeysEncoded == null) {
        CommonErrorCta(isOffline = false, onClick = exitFlow)
    } else {
        // Keyed on the encoded keys, so the navigation reruns only when they change, not on every
        // recomposition.
        LaunchedEffect(peakKeysEncoded) {
            // Update destination's argument
            navController.navigate(PeakNavDestinations.Overview(peakKeysEncoded)) {
                // Pop up to the original destination (empty) to remove the existing Overview instance we were using as a placeholder
                popUpTo(PeakNavDestinations.Empty) {
                    // Inclusive = true means the original destination will be removed from the back stack too, so we can navigate to it as a new instance
                    inclusive = true
                }
            }
        }
    }
}
