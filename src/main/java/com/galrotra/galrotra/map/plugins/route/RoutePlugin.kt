package com.galrotra.galrotra.map.plugins.route

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin
import com.usercreatedcontent.domain.data.route.Route

interface RoutePlugin : MapPlugin {

    fun addRouteLayer()
    fun removeOnRouteSelectedListener()
    /**
     * Add listener for onRouteSelected
     *
     * @param listener Invoked with the selected point and route
     */
    fun setOnRouteSelectedListener(listener: ((ONXPoint, Route) -> Unit)?)
    /**
     * This is the only suspending member, so it must be called from a coroutine while the others
     * can be called directly.
     */
    suspend fun addRoutes(routes: List<Route>)
    fun addHighlights(ids: Set<String>)
    fun clearHighlights()
    fun updateIsHiddenList(hiddenMap: Map<String, Boolean>)
    fun showRouteLayer()
    fun hideRouteLayer()
}

/**
 * Throws if the map has no RoutePlugin registered.
 */
val OnxMap.routePlugin get() = getMapPlugin(RoutePlugin::class)
