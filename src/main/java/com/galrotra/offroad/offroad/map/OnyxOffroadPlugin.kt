package com.galrotra.offroad.offroad.map

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.offroad.map.OffroadPlugin

/** The Onyx renderer's offroad plugin: the renderer styles its trail layers itself, so nothing is recoloured here. */
class OnyxOffroadPlugin(private val mapView: OnxOnyxView) : OffroadPlugin {
    override suspend fun maybeSetOffroadTrailColors(layerId: String) {
        OnyxStub()
    }
}
