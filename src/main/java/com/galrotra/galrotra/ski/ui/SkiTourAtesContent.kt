/*
 * Shows the ATES explanation view, reading the rating from the back stack entry and passing it on
 * with the content type fixed at construction.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutAtes

class SkiTourAtesContent(
    private val contentType: SkiTourContentType
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is null only when the entry has no arguments bundle. A bundle without the key
        // yields 0, as Bundle.getInt does.
        val atesLevel = backStackEntry.arguments?.getInt("ates_rating")
        SkiTourAboutAtes(atesLevel = atesLevel, contentType = contentType)
    }
}
