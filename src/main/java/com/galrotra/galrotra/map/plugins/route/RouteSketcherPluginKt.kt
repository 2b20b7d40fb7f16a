package com.galrotra.galrotra.map.plugins.route

import com.galrotra.map.OnxMap

/**
 * Throws if the map has no RouteSketcherPlugin registered.
 */
val OnxMap.routeSketcherPlugin get() = getMapPlugin(RouteSketcherPlugin::class)
