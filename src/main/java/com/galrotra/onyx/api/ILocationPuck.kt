/*
 * Contract for a location marker's position, bearing, heading-tracking mode and its two images.
 */
package com.galrotra.onyx.api

import android.graphics.Bitmap

interface ILocationPuck {
    val isVisible: Boolean

    fun updatePosition(lat: Double, lon: Double)

    fun updateBearing(bearing: Float)

    fun setTrackingHeading(enabled: Boolean)

    fun setNormalImage(bitmap: Bitmap)

    fun setHeadingImage(bitmap: Bitmap)
}
