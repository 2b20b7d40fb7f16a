/*
 * Decides where the activity-details flow starts from an encoded key string. With no keys it shows
 * only a common error call-to-action that runs onExit. Otherwise it navigates once to the Overview
 * destination carrying those keys and removes the Empty destination from the back stack.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.ui.compose.utils.CommonErrorCta

internal class ActivityDetailsEntryContent(
    private val activityDetailsKeysEncoded: String?,
    private val onExit: () -> Unit,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        when {
            activityDetailsKeysEncoded == null -> {
                // Null keys leave nothing to open, so the error CTA is the whole screen and its
                // click runs onExit.
                CommonErrorCta(
                    false,
                    onClick = onExit
                )
            }

            else -> {
                // Keying the effect on the string makes the navigation run once per distinct key
                // value rather than on every recomposition.
                LaunchedEffect(activityDetailsKeysEncoded) {
                    navController.navigate(
                        ActivityDetailsDestinations.Overview(activityDetailsKeysEncoded)
                    ) {
                        // Inclusive popUpTo removes Empty itself, so Back from Overview does not
                        // land on this entry again.
                        popUpTo(ActivityDetailsDestinations.Empty) { inclusive = true }
                    }
                }
            }
        }
    }
}
