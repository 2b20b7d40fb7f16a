/*
 * Adapts a navigation destination to CampgroundAllRoutesScreen by passing the back-stack entry and
 * the three callbacks given at construction straight through. The class holds no state of its own,
 * so toolbar updates and the opening of summer or ski routes are handled entirely by the lambdas
 * the caller supplies.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.camping.ui.campground.CampgroundAllRoutesScreen
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation

internal class CampgroundAllRoutesComposable(
    private val updateToolbarData: (BackcountryToolbarHeaderContent?) -> Unit,
    private val openSummerRoute: (activityDetailsKeys: ActivityDetailsKeys?) -> Unit,
    private val openSkiRoute: (guideBookNavigation: GuideBookNavigation) -> Unit,
) {
    @Composable
    fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The screen reports its header through onToolbarDataLoaded, which is this same
        // updateToolbarData lambda, so a null header reaches the caller unchanged.
        CampgroundAllRoutesScreen(
            navEntry = entry,
            onToolbarDataLoaded = updateToolbarData,
            openSummerRoute = openSummerRoute,
            openSkiRoute = openSkiRoute,
        )
    }
}
