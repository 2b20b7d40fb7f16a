package com.galrotra.galrotra.map.plugins.route

import com.galrotra.map.OnxMap

/**
 * The result is cast with as, not as?, so this throws if the map has no RouteSketcherPlugin
 * registered.
 */
val OnxMap.routeSketcherPlugin get() = getMapPlugin(RouteSketcherPlugin::class) as RouteSketcherPlugin
