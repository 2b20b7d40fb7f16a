package com.galrotra.geometry

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** An envelope after an adjustment (padding, aspect ratio) was applied to it. */
@Parcelize
@Serializable
data class ONXAdjustedEnvelope(val envelope: ONXEnvelope) : ONXGeometry {
    override fun toBoundingBox(): ONXBoundingBox = envelope.toBoundingBox()
}
