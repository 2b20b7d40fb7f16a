/*
 * Names the ski card's nav destinations and builds the two string forms each one needs. One is the
 * registration pattern with {arg} placeholders; the other is a concrete route with URI-encoded
 * values. Extension functions on NavHostController navigate to the about-publisher, snotel and
 * weather pages from their parameters.
 */
package com.galrotra.galrotra.ski.ui

import android.net.Uri
import androidx.navigation.NavHostController
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.snotel.SnotelStationViewModel
import com.galrotra.geometry.ONXPoint

/** The pages of the ski card's nav graph: [route] is the pattern a destination is registered under. */
internal enum class SkiTourDetailsDestinations(private val routeName: String, private vararg val argNames: String) {
    OVERVIEW("overview"),
    ABOUT_PUBLISHER("about_publisher", "content_type", "content_kg_id", "publisher_name"),
    SNOTEL("snotel", SnotelStationViewModel.ARG_STATION_ID),
    WEATHER("weather", "latitude", "longitude"),
    ZONE_LIST("zone_list", "content_kg_id"),
    ;

    /**
     * Each argument name becomes a placeholder segment. For example, WEATHER gives
     * weather/{latitude}/{longitude}, and OVERVIEW, which has no arguments, gives just overview.
     */
    val route: String get() = (listOf(routeName) + argNames.map { "{$it}" }).joinToString("/")

    /** The route to this destination with [values] for its arguments, in order. */
    fun routeNameWithArgValues(vararg values: String): String = (listOf(routeName) + values.map(Uri::encode)).joinToString("/")

    /**
     * These strings repeat the argNames literals above; both must change together or the argument
     * lookups return null.
     */
    companion object {
        const val ARG_CONTENT_TYPE = "content_type"
        const val ARG_CONTENT_ID = "content_kg_id"
        const val ARG_PUBLISHER_NAME = "publisher_name"
        const val ARG_LATITUDE = "latitude"
        const val ARG_LONGITUDE = "longitude"
    }
}

/**
 * The values must follow ABOUT_PUBLISHER's argument order: content type, then content id, then
 * publisher name.
 */
internal fun NavHostController.navigateToAboutPublisher(params: SkiTourAboutPublisherParams) = navigate(
    SkiTourDetailsDestinations.ABOUT_PUBLISHER.routeNameWithArgValues(params.contentType.toString(), params.contentKgId, params.publisherName),
)

/**
 * The station id fills SNOTEL's single argument.
 */
internal fun NavHostController.navigateToSnotel(params: SkiTourSnotelParams) =
    navigate(SkiTourDetailsDestinations.SNOTEL.routeNameWithArgValues(params.stationId))

/** The weather forecast at [point]; nothing without one. */
internal fun NavHostController.navigateToWeather(point: ONXPoint?) {
    // A null point means no navigation happens.
    point ?: return
    // A point at latitude 45.5 and longitude -110.2 gives weather/45.5/-110.2, since encoding
    // leaves digits, dots and minus signs as they are.
    navigate(SkiTourDetailsDestinations.WEATHER.routeNameWithArgValues(point.latitude.toString(), point.longitude.toString()))
}
