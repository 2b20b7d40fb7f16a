/*
 * Registers the Onyx offroad plugin, which is handed the map itself, and then its trail feature
 * query plugin.
 */
package com.galrotra.offroad

import com.galrotra.map.OnxMap
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.offroad.offroad.map.OnyxOffroadPlugin
import com.galrotra.offroad.offroad.map.OnyxOffroadTrailFeatureQueryPlugin

fun addOffroadOnyxPlugins(map: OnxMap) {
    if (map is OnxOnyxView) {
        map.registerMapPlugin(OnyxOffroadPlugin(map))
        map.registerMapPlugin(OnyxOffroadTrailFeatureQueryPlugin())
    } else {
        // Any other map type throws IllegalStateException and registers nothing.
        error("map was not OnxOnyxView")
    }
}
