package com.galrotra.backcountry.map.plugins

import com.galrotra.map.OnxMap

/**
 * The cast throws if getMapPlugin returns null or another type.
 */
val OnxMap.backcountryFeatureQueryPlugin: BackcountryFeatureQueryPlugin
    get() = getMapPlugin(BackcountryFeatureQueryPlugin::class) as BackcountryFeatureQueryPlugin
