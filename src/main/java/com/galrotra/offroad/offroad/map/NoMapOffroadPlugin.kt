package com.galrotra.offroad.offroad.map

import com.galrotra.offroad.map.OffroadPlugin

/** Without a map there are no trail layers to colour. */
class NoMapOffroadPlugin : OffroadPlugin {
    override suspend fun maybeSetOffroadTrailColors(layerId: String) = Unit
}
