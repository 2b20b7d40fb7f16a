/*
 * Renders the nearby-routes content in the activity details navigation host. It reads the route
 * arguments from the back stack entry and sets the toolbar title. It also gives
 * ActivityDetailsNearby a callback that opens the chosen item's overview.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.nearby.ui.ActivityDetailsNearby
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.activitydetails.ui.util.placeholderText
import com.galrotra.galrotra.activitydetails.util.encodeToString
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AnimatedContentScope.NearbyRoutesContent(
    backStackEntry: NavBackStackEntry,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    localScope: CoroutineScope,
    bottomSheetState: YSBottomSheetState,
    navController: NavHostController
) {
    val route = backStackEntry.toRoute<ActivityDetailsDestinations.NearbyRoutes>()
    // If activityType or its placeholder resource is null, the title is formatted with an empty
    // string instead.
    val placeholderText = route.activityType?.placeholderText?.let { stringResource(id = it) }
    val nearbyTitle = stringResource(id = R.string.activity_details_nearby_toolbar_title_placeholder, placeholderText ?: "")
    // This runs on every recomposition, so the toolbar header is sent again each time.
    onToolbarDataLoaded(BackcountryToolbarHeaderContent(nearbyTitle, null))

    ActivityDetailsNearby { keys ->
        keys.encodeToString()?.let {
            localScope.launch {
                // Bring the sheet to its peek height before opening the selected activity's overview.
                bottomSheetState.peek()
                // This runs in the same coroutine after peek, so navigation happens only once peek
                // has returned.
                navController.navigate(ActivityDetailsDestinations.Overview(activityDetailsKeysEncoded = it))
            }
        }
    }
}
