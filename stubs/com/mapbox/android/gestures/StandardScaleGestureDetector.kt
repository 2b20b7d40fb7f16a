/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.android.gestures.StandardScaleGestureDetector: a pinch gesture: scale since the previous event.
 */
package com.mapbox.android.gestures

class StandardScaleGestureDetector {
    var isEnabled: Boolean = true
    var scaleFactor: Float = 1f
}
