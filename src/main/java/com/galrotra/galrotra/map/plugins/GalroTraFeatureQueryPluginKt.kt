@file:JvmName("GalroTraFeatureQueryPluginKt")

package com.galrotra.galrotra.map.plugins

import com.galrotra.map.OnxMap

/**
 * A computed getter; each read repeats the getMapPlugin lookup.
 */
val OnxMap.galroTraFeatureQueryPlugin: GalroTraFeatureQueryPlugin
    get() = getMapPlugin(GalroTraFeatureQueryPlugin::class)
