package com.galrotra.galrotra.landareas

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** One screen of the land-area flow: adds its destination to the flow's navigation graph. */
interface LandAreasNavigationComponent {
    operator fun invoke(navGraphBuilder: NavGraphBuilder, navHostController: NavHostController)
}
