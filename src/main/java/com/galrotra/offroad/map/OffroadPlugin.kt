package com.galrotra.offroad.map

import com.galrotra.map.plugins.MapPlugin

/** The offroad vertical's map plugin: colours the offroad trails open or closed today. */
interface OffroadPlugin : MapPlugin {
    suspend fun maybeSetOffroadTrailColors(layerId: String)
}
