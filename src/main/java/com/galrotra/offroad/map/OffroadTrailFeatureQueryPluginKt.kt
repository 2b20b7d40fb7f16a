package com.galrotra.offroad.map

import com.galrotra.map.OnxMap

/**
 * Retrieve a reference to the offroad trail feature queries plugin
 */
val OnxMap.offroadTrailFeatureQueryPlugin: OffroadTrailFeatureQueryPlugin
    get() = getMapPlugin(OffroadTrailFeatureQueryPlugin::class)
