/*
 * Shows the about-publisher view for one navigation destination. When the back stack entry carries
 * a publisher name argument, it hands that name once to the toolbar callback as header content.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutPublisher

internal class SkiTourAboutPublisherContent(
    private val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        backStackEntry.arguments?.getString("publisher_name")
            ?.let {
                // The effect is keyed on the name, so the callback runs once per distinct name
                // instead of on every recomposition. If the argument or the arguments bundle is
                // missing, no effect starts and the toolbar callback is never called.
                LaunchedEffect(key1 = it) {
                    onToolbarDataLoaded(BackcountryToolbarHeaderContent(it))
                }
            }
        SkiTourAboutPublisher()
    }
}
