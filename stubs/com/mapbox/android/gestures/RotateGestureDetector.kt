/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.android.gestures.RotateGestureDetector: a two-finger rotation gesture: degrees turned since the previous event.
 */
package com.mapbox.android.gestures

class RotateGestureDetector {
    var isEnabled: Boolean = true
    var deltaSinceLast: Float = 0f
}
