package com.galrotra.galrotra.map.plugins

import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.offroute.domain.model.OffrouteRoute

/**
 * Every member suspends, so all calls must come from a coroutine.
 */
interface NavigationPlugin : MapPlugin {

    suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints)

    suspend fun loadTBTLayers()

    suspend fun updateNavigationRoute(routes: List<OffrouteRoute>)
}
