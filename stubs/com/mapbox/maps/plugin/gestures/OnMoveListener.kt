/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.plugin.gestures.OnMoveListener: told of pan gestures; onMove returning true keeps the camera still.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}
