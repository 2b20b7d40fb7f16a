/*
 * Decodes the slope aspect list from a JSON navigation argument and shows the slope aspect view
 * with it and the content type. Any missing argument or decode failure falls back to an empty
 * list.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.core.log.Log
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutSlopeAspect

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

class SkiTourSlopeAspectContent(
    private val contentType: SkiTourContentType
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing bundle, a missing argument and a failed decode all end as persistentListOf().
        // This means SkiTourAboutSlopeAspect always receives a non-null immutable list.
        val slopeAspects =
            backStackEntry.arguments?.getString("slope_aspects")?.let { arg ->
                try {
                    backcountrySerializer.decodeFromString<List<SlopeAspectCompassDirection>>(arg)
                } catch (e: SerializationException) {
                    Log.e("Failed to decode slope aspects: $arg", e)
                    null
                } catch (e: IllegalArgumentException) {
                    Log.e("Failed to decode slope aspects: $arg", e)
                    null
                }
            }?.toImmutableList() ?: persistentListOf()

        SkiTourAboutSlopeAspect(slopeAspects, contentType)
    }
}
