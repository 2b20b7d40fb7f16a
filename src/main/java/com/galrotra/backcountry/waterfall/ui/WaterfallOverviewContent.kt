/*
 * Composable destination body that either shows an error call-to-action or forwards the user on to
 * the Overview destination. Without encoded waterfall keys, the error CTA runs exitFlow when
 * clicked. Otherwise a one-shot effect navigates to Overview and clears Empty from the back stack.
 */
package com.galrotra.backcountry.waterfall.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.waterfall.ui.state.WaterfallNavDestinations
import com.galrotra.ui.compose.utils.CommonErrorCta

internal class WaterfallOverviewContent(
    private val waterfallKeysEncoded: String?,
    private val exitFlow: () -> Unit,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A null key string leaves no Overview route to build, so only the error CTA is shown.
        if (waterfallKeysEncoded == null) {
            CommonErrorCta(false, onClick = exitFlow)
        } else {
            // Keyed on the encoded keys, so navigation runs once on first composition and again
            // only if the keys change, not on every recomposition.
            LaunchedEffect(waterfallKeysEncoded) {
                navController.navigate(
                    WaterfallNavDestinations.Overview(waterfallKeysEncoded),
                ) {
                    // Removing Empty inclusively means going back from Overview cannot land here
                    // and trigger this navigation again.
                    popUpTo(WaterfallNavDestinations.Empty) { inclusive = true }
                }
            }
        }
    }
}
