/*
 * Declares a style-loaded handler holding an Android context, waypoint attributes and the
 * navigation repository, with no methods of its own.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import android.content.Context
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.usercreatedcontent.ui.attributes.waypoints.WaypointAttributes

class ImageHandler(
    private val context: Context,
    private val waypointAttributes: WaypointAttributes,
    private val navigationRepositoryV2: NavigationRepositoryV2,
) : OnStyleLoaded {

    companion object
}
