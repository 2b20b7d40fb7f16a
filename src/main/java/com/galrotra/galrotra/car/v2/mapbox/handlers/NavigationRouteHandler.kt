/*
 * Pairs the latest map style with the current navigation route. Consumers then receive a style and
 * a route together only while the style is still usable. The styleCache starts empty, so the
 * combined flow yields null until a style is stored. It also yields null again as soon as the
 * stored style turns invalid.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.Style
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class NavigationRouteHandler(
    navigationRepositoryV2: NavigationRepositoryV2,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val foldManager: AAFoldManager,
) : OnStyleLoaded {

    private val debugTag = AADebugTags.NAVIGATION_ROUTE_HANDLER.getDebugTag()

    /**
     * Holds null until a style is stored. Resetting it to null clears the cached style, so later
     * route changes do not reach a stale style.
     */
    private val styleCache = MutableStateFlow<Style?>(null)

    private val currentNavigationRoute = navigationRepositoryV2.navigationRoute

    /**
     * The combine operator waits until both flows have emitted once, and then re-runs on every
     * later emission from either one using the latest value of each. Nothing runs until the flow
     * is collected.
     */
    private val routeAndCacheCombine: Flow<Pair<Style, OffrouteRoute>?> = styleCache.combine(
        currentNavigationRoute,
    ) { style, route ->
        if (style != null) {
            if (style.isValid()) {
                style to route
            } else {
                // Clearing the cache makes styleCache emit null, which runs this block again and
                // yields null a second time. It also keeps new routes from being paired with the
                // dead style.
                styleCache.value = null
                null
            }
        } else {
            null
        }
    }
}
