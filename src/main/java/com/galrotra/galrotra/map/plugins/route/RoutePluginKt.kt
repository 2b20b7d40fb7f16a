package com.galrotra.galrotra.map.plugins.route

import com.galrotra.map.OnxMap

/**
 * The result is cast with as, not as?, so this throws if the map has no RoutePlugin registered.
 */
val OnxMap.routePlugin get() = getMapPlugin(RoutePlugin::class) as RoutePlugin
