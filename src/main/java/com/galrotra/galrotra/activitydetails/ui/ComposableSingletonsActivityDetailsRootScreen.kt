/*
 * Holds the composable content for each screen of the activity details navigation graph, one
 * lambda per destination, each receiving the navigation back stack entry. The trail reports and
 * weather lambdas read their typed route arguments from the entry with toRoute before rendering.
 * The attribution, about ratings and reviews lambdas ignore the entry and render their screen
 * directly.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.activitydetails.aboutratings.ui.ActivityDetailsAboutRatingsScreen
import com.galrotra.galrotra.activitydetails.attribution.ui.ActivityDetailsAttribution
import com.galrotra.galrotra.activitydetails.reviews.ui.ActivityDetailsReviews
import com.galrotra.galrotra.activitydetails.trailreports.ui.ActivityDetailsTrailReports
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.activitydetails.util.decodeFromString
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeather
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams

/**
 * Composable destinations of the activity details navigation graph.
 */
internal object ComposableSingletonsActivityDetailsRootScreen {
    val attributionDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _ ->
            ActivityDetailsAttribution()
        }

    val aboutRatingsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _ ->
            ActivityDetailsAboutRatingsScreen()
        }

    /**
     * The route holds the trail report parameters as one encoded string, which is decoded back
     * into a TrailReportParams here.
     */
    val trailReportsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val encodedTrailReportParams =
                backStackEntry
                    .toRoute<ActivityDetailsDestinations.TrailReports>()
                    .encodedTrailReportParams
            val result: TrailReportParams? = TrailReportParams.decodeFromString(encodedTrailReportParams)
            result?.let {
                // Rendered only when decoding gives a non-null result; with a null result this
                // destination shows nothing.
                ActivityDetailsTrailReports(it)
            }
        }

    /**
     * Latitude and longitude are read from the Weather route, and the route type is passed on
     * unchanged.
     */
    val weatherDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val weather: ActivityDetailsDestinations.Weather = backStackEntry.toRoute()
            val latitude = weather.latitude
            val longitude = weather.longitude
            val point: ONXPoint? = if (latitude != null && longitude != null) {
                // Built only when both coordinates are present, converted to Double for ONXPoint.
                ONXPoint(latitude.toDouble(), longitude.toDouble())
            } else {
                // If either coordinate is missing, for example latitude 45 with longitude null,
                // the weather screen gets a null point.
                null
            }

            ActivityDetailsWeather(
                point,
                weather.routeType,
            )
        }

    val reviewsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _ ->
            ActivityDetailsReviews()
        }
}
