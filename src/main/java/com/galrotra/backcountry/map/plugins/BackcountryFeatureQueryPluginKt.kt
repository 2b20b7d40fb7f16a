package com.galrotra.backcountry.map.plugins

import com.galrotra.map.OnxMap

/**
 * Throws if the map has no BackcountryFeatureQueryPlugin registered.
 */
val OnxMap.backcountryFeatureQueryPlugin: BackcountryFeatureQueryPlugin
    get() = getMapPlugin(BackcountryFeatureQueryPlugin::class)
