package com.galrotra.backcountry.map.plugins

import com.galrotra.map.OnxMap

/** The map's snow feature query plugin (snotel stations, snow regions and zones, guidebook routes). */
fun OnxMap.getSnowFeatureQueryPlugin(): SnowFeatureQueryPlugin = getMapPlugin(SnowFeatureQueryPlugin::class)
