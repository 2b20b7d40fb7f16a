package com.galrotra.galrotra.map

import com.galrotra.galrotra.map.plugins.LayerPlugin
import com.galrotra.map.OnxMap

/** The map's layer plugin (the one drawing the layer management service's stylesheet). */
fun OnxMap.getLayerPlugin(): LayerPlugin<*> = getMapPlugin(LayerPlugin::class)
