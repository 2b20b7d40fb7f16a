/*
 * Gives CampgroundChildCampsitesScreen a callback that takes an encoded key string, starts
 * half-expanding the bottom sheet and navigates to the campsite overview for those keys. The sheet
 * change runs in a coroutine on the scope passed to the constructor, so navigation is requested
 * without waiting for it to finish.
 */
package com.galrotra.backcountry.camping.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.camping.ui.campground.CampgroundChildCampsitesScreen
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CampgroundChildCampsitesComposable(
    private val updateToolbarData: (BackcountryToolbarHeaderContent?) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: YSBottomSheetState,
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        CampgroundChildCampsitesScreen(
            backStackEntry = backStackEntry,
            updateToolbarData = updateToolbarData,
            showCampsiteDetails = remember(coroutineScope, sheetState, navController) {
                { encodedKeys: String ->
                    coroutineScope.launch { sheetState.halfExpand() }
                    // The encoded string goes unchanged into the CampsiteOverview route.
                    navController.navigate(
                        CampingDestinations.CampsiteOverview(encodedKeys),
                    )
                }
            },
        )
    }
}
