package com.galrotra.galrotra.map.plugins.route

import com.galrotra.map.OnxMap

/**
 * Throws if the map has no RoutePlugin registered.
 */
val OnxMap.routePlugin get() = getMapPlugin(RoutePlugin::class)
