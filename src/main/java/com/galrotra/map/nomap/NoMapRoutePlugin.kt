package com.galrotra.map.nomap

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.plugins.route.RoutePlugin
import com.usercreatedcontent.domain.data.route.Route

/**
 * Routes, highlights and hidden states are discarded. The selection listener is never stored, so
 * route taps are never reported.
 */
class NoMapRoutePlugin() : RoutePlugin {
    override suspend fun addRoutes(routes: List<Route>) {
        // No op
    }

    override fun addRouteLayer() {
        // No op
    }

    override fun setOnRouteSelectedListener(listener: ((ONXPoint, Route) -> Unit)?) {
        // No op
    }

    override fun removeOnRouteSelectedListener() {
        // No op
    }

    override fun showRouteLayer() {
        // No op
    }

    override fun hideRouteLayer() {
        // No op
    }

    override fun addHighlights(ids: Set<String>) {
        // No op
    }

    override fun clearHighlights() {
        // No op
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        // No op
    }

}
