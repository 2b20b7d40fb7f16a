/*
 * Renders the activity-details overview and turns each of its user actions into a navigation to an
 * ActivityDetailsDestinations route. Most of these actions also report the opened section through
 * onSectionOpened. Two layout inputs come from device orientation and the bottom sheet's target
 * height: whether to show the product upsell, and the Y offset used when scrolling to add a
 * review. Trail-report and nearby-route clicks navigate only when encodeToString returns a
 * non-null string. Nearby-route clicks run in localScope so the sheet can be peeked before the new
 * overview is pushed.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.util.getSpacingBackcountryFABOffset
import com.galrotra.galrotra.activitydetails.overview.ui.ActivityDetailsOverview
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.activitydetails.util.encodeToString
import com.galrotra.galrotra.trailreports.TrailReportOrigin
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * localScope is used only by the nearby-route click. bottomSheetState is read for the upsell
 * decision and changed by that same click.
 */
internal class ActivityDetailsOverviewContent(
    private val bottomSheetState: YSBottomSheetState,
    private val onToolbarDataLoaded: (
        backcountryToolbarHeaderContent: BackcountryToolbarHeaderContent
    ) -> Unit,
    private val navController: NavHostController,
    private val addTrailReport: (TrailReportOrigin, TrailReportParams) -> Unit,
    private val onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    private val localScope: CoroutineScope
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        val isLandscape = context.isLandscapeMode()
        // The upsell shows only in portrait when the sheet's targetValue is Min or Mid. For
        // example, portrait with Mid gives true. Landscape gives false whatever the sheet height
        // is.
        val showProductUpsell = when {
            isLandscape -> false
            else -> setOf(
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid
            ).contains(bottomSheetState.targetValue)
        }
        // This holds the theme's spacing200 only in landscape. In portrait it is the backcountry
        // FAB offset. It is passed as scrollToAddReviewYOffset.
        val spacing200 = when {
            isLandscape -> YellowstoneTheme.spacing.spacing200
            else -> getSpacingBackcountryFABOffset(YellowstoneTheme.spacing)
        }
        // The attribution callback both navigates and replaces the toolbar header with the
        // publisher name as title and no trail map object id.
        ActivityDetailsOverview(
            showProductUpsell = showProductUpsell,
            onToolbarDataLoaded = onToolbarDataLoaded,
            onShowAttribution = { publisherName, identifiers ->
                navController.navigate(
                    ActivityDetailsDestinations.Attribution(identifiers)
                )
                onToolbarDataLoaded(
                    BackcountryToolbarHeaderContent(
                        title = publisherName,
                        trailMapObjectId = null
                    )
                )
            },
            onShowLocalExpert = {
                navController.navigate(
                    ActivityDetailsDestinations.LocalExpert
                )
            },
            onAddTrailReport = addTrailReport,
            onViewTrailReports = { params ->
                params.encodeToString()?.let {
                    // This runs only when the params encode. A null encoding drops the click with
                    // no navigation and no analytics call.
                    navController.navigate(
                        ActivityDetailsDestinations.TrailReports(
                            encodedTrailReportParams = it
                        )
                    )
                    // The section is reported after the navigate call, so it is only reported when
                    // encoding succeeded.
                    onSectionOpened(BackcountryQueryCardSection.TRAIL_REPORTS)
                }
            },
            onWeather = { point, activity ->
                navController.navigate(
                    ActivityDetailsDestinations.Weather(
                        lat = point?.latitude,
                        lng = point?.longitude,
                        activity = activity
                    )
                )
                onSectionOpened(BackcountryQueryCardSection.WEATHER)
            },
            onNavigateToReviews = { identifiers ->
                navController.navigate(
                    ActivityDetailsDestinations.Comments(identifiers)
                )
                onSectionOpened(BackcountryQueryCardSection.REVIEWS)
            },
            onNearbyRouteClicked = { keys ->
                keys.encodeToString()?.let {
                    // navigate runs after peek returns, so the sheet is changed before the new
                    // overview is pushed. Unlike the other actions, this one reports no section.
                    localScope.launch {
                        bottomSheetState.peek()
                        // This pushes another Overview on top of the current one without popUpTo,
                        // so Back returns to the route that was being viewed.
                        navController.navigate(
                            ActivityDetailsDestinations.Overview(
                                activityDetailsKeysEncoded = it
                            )
                        )
                    }
                }
            },
            onMoreNearbyRoutesClicked = { richPlaceId, identifiers, activity ->
                navController.navigate(
                    ActivityDetailsDestinations.NearbyRoutes(
                        richPlaceId, identifiers, activity
                    )
                )
                onSectionOpened(BackcountryQueryCardSection.NEARBY_ROUTES)
            },
            scrollToAddReviewYOffset = spacing200
        )
    }
}
