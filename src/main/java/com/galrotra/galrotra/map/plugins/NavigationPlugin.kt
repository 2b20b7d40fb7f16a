/*
 * Declares suspending calls that update navigation path markers, load TBT layers and show a list
 * of OffrouteRoute routes, plus two equivalent OnxMap accessors.
 */
package com.galrotra.galrotra.map.plugins

import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.offroute.domain.model.OffrouteRoute

interface NavigationPlugin : MapPlugin {

    suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints)

    suspend fun loadTBTLayers()

    suspend fun updateNavigationRoute(routes: List<OffrouteRoute>)
}

val OnxMap.navigationPlugin: NavigationPlugin get() = this.getMapPlugin(NavigationPlugin::class)
/** The same as [navigationPlugin], in the form the navigation's callers use. */
@JvmName("navigationPluginOf")
fun OnxMap.getNavigationPlugin(): NavigationPlugin = navigationPlugin
