/*
 * Gathers every style-loaded handler and the fold manager into one array of OnStyleLoaded, so a
 * caller can treat them as a single list. The function only arranges instances it is given and
 * creates none itself. The array order is set here and differs from the parameter order.
 */
package com.galrotra.galrotra.car.v2.di

import com.galrotra.galrotra.car.v2.mapbox.handlers.ActiveTrackLayerHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.DarkModeHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.ImageHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentAreaHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentLineHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentRouteHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentTrackHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentWaypointHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.NavigationRouteHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.OfflineBoundsHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.OnStyleLoaded
import com.galrotra.galrotra.car.v2.mapbox.handlers.SearchNearbyHandler
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager

object CarModule {
    /**
     * Each argument must already implement OnStyleLoaded, or arrayOf would not infer
     * Array<OnStyleLoaded>. Reordering the parameters leaves the result unchanged.
     */
    internal fun provideStyleLoadedHandlers(
        foldManager: AAFoldManager,
        darkModeHandler: DarkModeHandler,
        imageHandler: ImageHandler,
        navigationRouteHandler: NavigationRouteHandler,
        activeTrackLayerHandler: ActiveTrackLayerHandler,
        myContentRouteHandler: MyContentRouteHandler,
        myContentWaypointHandler: MyContentWaypointHandler,
        myContentAreaHandler: MyContentAreaHandler,
        myContentLineHandler: MyContentLineHandler,
        myContentTrackHandler: MyContentTrackHandler,
        searchNearbyHandler: SearchNearbyHandler,
        offlineBoundsHandler: OfflineBoundsHandler,
    ): Array<OnStyleLoaded> {
        // Any code that walks this array meets the fold manager first and the offline bounds
        // handler last. Waypoints come before user routes, user routes before the active track,
        // and the active track before the navigation route, so changing this list changes that
        // sequence.
        return arrayOf(
            foldManager,
            darkModeHandler,
            imageHandler,
            myContentWaypointHandler,
            myContentRouteHandler,
            activeTrackLayerHandler,
            navigationRouteHandler,
            myContentAreaHandler,
            myContentLineHandler,
            myContentTrackHandler,
            searchNearbyHandler,
            offlineBoundsHandler,
        )
    }
}
