/*
 * Navigation plugin for when there is no map. Loading the TBT layers, updating path markers and
 * updating routes all return immediately and discard their arguments. Although they are declared
 * suspend, they never suspend.
 */
package com.galrotra.map.nomap

import com.galrotra.map.NavigationPathPoints
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.map.plugins.NavigationPlugin

class NoMapNavigationPlugin() : NavigationPlugin {

    override suspend fun loadTBTLayers() {
        // no op
    }

    override suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints) {
        // no op
    }

    override suspend fun updateNavigationRoute(routes: List<OffrouteRoute>) {
        // no op
    }

}
