package com.galrotra.backcountry.trailhead.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.core.log.Log
import com.galrotra.ui.compose.utils.CommonErrorCta
import kotlinx.serialization.SerializationException

/**
 * Extracted composable lambda for the Empty navigation destination.
 *
 * This renders an error CTA if keys is null, or if serialization fails.
 * It triggers an immediate navigation to the Overview destination if
 * keys are valid.
 *
 * @param trailheadKeys The trailhead keys used to navigate to Overview. Null triggers error UI.
 * @param exitFlow Callback triggered when the user dismisses the error UI.
 * @param navController The navigation controller for programmatic routing.
 */
internal class TrailheadNavEntryContent(
    private val trailheadKeys: TrailheadKeys?,
    private val exitFlow: () -> Unit,
    private val navController: androidx.navigation.NavHostController
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: androidx.navigation.NavBackStackEntry
    ) {
        // Keyed on trailheadKeys, so encoding runs once per keys value rather than on every
        // recomposition.
        val encodedKeys = remember(trailheadKeys) {
            trailheadKeys?.let {
                try {
                    backcountrySerializer.encodeToString(TrailheadKeys.serializer(), it)
                } catch (e: SerializationException) {
                    // A failed encode is logged and becomes null, which shows the error CTA
                    // instead of navigating.
                    Log.e("Failed to encode trailhead keys", e)
                    null
                }
            }
        }

        if (encodedKeys != null) {
            // Keyed on the encoded string, so navigation fires when this enters composition and
            // again only if the string changes.
            androidx.compose.runtime.LaunchedEffect(encodedKeys) {
                navigateToOverview(navController, encodedKeys)
            }
        } else {
            CommonErrorCta(false, onClick = exitFlow)
        }
    }
}
