/*
 * Shows the SNOTEL view with the content type and toolbar callback given at construction. Neither
 * the animation scope nor the back stack entry is read, so the destination passes no route
 * arguments to the view.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.ski.ui.snotel.SkiTourSnotelScreen

internal class SkiTourSnotelContent(
    private val contentType: SkiTourContentType,
    private val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        SkiTourSnotelScreen(contentType, onToolbarDataLoaded)
    }
}
