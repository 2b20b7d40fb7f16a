package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri

/**
 * Deep links: `<custom_scheme>://<destination key>?<parameter key>=<value>...`, or any link whose
 * `destination` query parameter names the destination (links made through Branch carry it so).
 */
object DeepLinkingConstants {

    /** Where a deep link leads; [parameters] holds the link's recognised query parameters. */
    enum class Destination {
        ACTIVITIES, ADD_PHOTO, ADD_TO_FOLDER, ADD_WAYPOINT, ALL_CONTENT, BASEMAP, BIKE_ROUTE, BLOG,
        CAMPGROUND, CAMPSITE, COMBINED_BASEMAP_LAYERS, COMPASS_MODE, CONTENT, COORDINATE, DIRT_MODE,
        DISCOVER, ELITE_BENEFITS, ELITE_TRIAL, GUIDEBOOK, HELP, HIKE_ROUTE, LAYER, LEARN,
        LOCATION_SHARING, MANAGE_SUBSCRIPTION, MAP_LEGEND, MAP_PREVIEW, MAP_SETTINGS, MOUNTAIN_PROJECT,
        MY_ACCOUNT, MY_GARAGE, MY_LAYERS, OFFLINE_MAPS, PEAK, PICK_YOUR_PLAN, PROFILE, PURCHASE, QUERY,
        RANGED_WAYPOINT, RECENT_IMAGERY, REFERRAL, RESET_USER_LAYERS, RETRIAL, REVIEW, REVIEW_REQUEST,
        RIDES, ROUTE_BUILDER, SEARCH, SHARE, SNOW_MODE, SPECIES_SELECTOR, SUBSCRIPTION, THREE_D_MODE,
        TOOLS, TOOLTIPS, TRACK, TRAILHEAD, TRAIL_CAMS, TRAIL_MODE, TWO_D_MODE, VIEW_CONTENT, WATERFALL,
        WAYPOINT, WEATHER;

        /** The destination's name in links, e.g. "pick_your_plan". */
        val key: String get() = name.lowercase()

        /** The parameters of the link last resolved to this destination. */
        var parameters: Map<Parameter, String>? = null

        companion object {
            fun fromKey(key: String?): Destination? =
                key?.trim()?.let { k -> entries.firstOrNull { it.key.equals(k.replace('-', '_'), ignoreCase = true) } }
        }
    }

    /** A query parameter of a deep link, by its [key] in the link. */
    enum class Parameter {
        APPROACHES, AREAS, BASEMAP, BEARING, BLOG_POST_ID, COMPANY, DESTINATION, DIRECT_PURCHASE, DIST,
        DURATION, ELEVATION, HEAD, HEAD_ACC, HEAD_TYPE, KG_ID, LAT, LATITUDE, LAYER_CARD, LAYER_ID, LEVEL,
        LOCATION_SHARING_ACTION, LOCATION_SHARING_SESSION_ID, LOCATION_SHARING_TRACKING_ORIGIN, LON,
        LONGITUDE, MODE, PITCH, ROUTES, SEARCH_TYPE, SHARE_ID, SHARE_LINK_ID, SHARE_QUERY_LOCATION,
        SOURCE, SUB_DESTINATION, THREE_D, TOOLTIPS_SETUP_SELECTION, TRAIL_REPORTS_LINK, URL_PATH, UUID;

        val key: String get() = name.lowercase()
    }

    /**
     * The destination [intent]'s link leads to, with its parameters set; null when the link has
     * none. With the custom [scheme] the host names it, otherwise the `destination` parameter.
     */
    fun getDestination(intent: Intent, scheme: String): Destination? {
        val uri = intent.data ?: return null
        return getDestination(uri, scheme)
    }

    fun getDestination(uri: Uri, scheme: String): Destination? {
        if (!uri.isHierarchical) return null
        val destinationKey = uri.getQueryParameter(Parameter.DESTINATION.key)
            ?: if (uri.scheme.equals(scheme, ignoreCase = true)) uri.host else null
        val destination = Destination.fromKey(destinationKey) ?: return null
        destination.parameters = Parameter.entries.mapNotNull { parameter ->
            uri.getQueryParameter(parameter.key)?.let { parameter to it }
        }.toMap()
        return destination
    }
}

private val bottomNavDestinations = setOf(
    DeepLinkingConstants.Destination.DISCOVER,
    DeepLinkingConstants.Destination.OFFLINE_MAPS,
    DeepLinkingConstants.Destination.CONTENT,
    DeepLinkingConstants.Destination.TOOLS,
    DeepLinkingConstants.Destination.TRACK,
    DeepLinkingConstants.Destination.TRAIL_CAMS,
)

/** Whether [destination] opens a bottom navigation tab. */
@JvmName("isBottomNavDestinationOf")
fun isBottomNavDestination(destination: DeepLinkingConstants.Destination): Boolean =
    destination in bottomNavDestinations

fun DeepLinkingConstants.Destination.isBottomNavDestination(): Boolean = this in bottomNavDestinations
