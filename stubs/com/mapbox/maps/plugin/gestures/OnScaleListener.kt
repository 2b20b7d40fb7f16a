/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.gestures.OnScaleListener: told of pinch gestures.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.StandardScaleGestureDetector

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)
    fun onScale(detector: StandardScaleGestureDetector)
    fun onScaleEnd(detector: StandardScaleGestureDetector)
}
