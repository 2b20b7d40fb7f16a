/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.android.gestures.MoveGestureDetector: a one-finger pan gesture: the event before the current one and the last move in pixels.
 */
package com.mapbox.android.gestures

import android.view.MotionEvent

class MoveGestureDetector {
    var isEnabled: Boolean = true
    var previousEvent: MotionEvent? = null
    var lastDistanceX: Float = 0f
    var lastDistanceY: Float = 0f
}
