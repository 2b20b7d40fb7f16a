package com.galrotra.galrotra.discover.discovertrails.model

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint

/** A trail feature read from the rendered map: where to query it, its bounds, and its distance from a point. */
interface FeatureItem {
    val queryPoint: ONXPoint
    val bbox: ONXEnvelope?
    fun distanceTo(point: ONXPoint): Double
}
