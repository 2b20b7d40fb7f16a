/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.gestures.OnRotateListener: told of rotation gestures.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.RotateGestureDetector

interface OnRotateListener {
    fun onRotateBegin(detector: RotateGestureDetector)
    fun onRotate(detector: RotateGestureDetector)
    fun onRotateEnd(detector: RotateGestureDetector)
}
