package com.galrotra.map

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint

/**
 * Where the camera should go. A null zoom, tilt or bearing keeps the camera's current value.
 */
sealed class ONXCameraPosition {
    abstract val tilt: Double?
    abstract val bearing: Double?

    /** Centred on [point]. */
    data class Point(
        val point: ONXPoint,
        val zoom: ONXZoomLevel? = null,
        override val tilt: Double? = null,
        override val bearing: Double? = null,
    ) : ONXCameraPosition()

    /** Centred on [point] shifted by [offsetY] pixels, so the point shows above a bottom card. */
    data class PointWithOffset(
        val point: ONXPoint,
        val offsetY: Float,
        val zoom: ONXZoomLevel? = null,
        override val tilt: Double? = null,
        override val bearing: Double? = null,
    ) : ONXCameraPosition()

    /** Fits [bounds] inside the view less [padding]. */
    data class Bounds(
        val bounds: ONXEnvelope,
        val padding: ONXCameraPadding = ONXCameraPadding(),
        override val tilt: Double? = null,
        override val bearing: Double? = null,
    ) : ONXCameraPosition()
}
