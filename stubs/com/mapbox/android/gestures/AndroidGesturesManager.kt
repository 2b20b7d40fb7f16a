/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.android.gestures.AndroidGesturesManager: holds the gesture detectors of a map.
 */
package com.mapbox.android.gestures

class AndroidGesturesManager {
    val moveGestureDetector = MoveGestureDetector()
    val rotateGestureDetector = RotateGestureDetector()
    val standardScaleGestureDetector = StandardScaleGestureDetector()

    /** Every detector, each with an isEnabled switch. */
    val detectors: List<Detector> = listOf(
        Detector({ moveGestureDetector.isEnabled }) { moveGestureDetector.isEnabled = it },
        Detector({ rotateGestureDetector.isEnabled }) { rotateGestureDetector.isEnabled = it },
        Detector({ standardScaleGestureDetector.isEnabled }) { standardScaleGestureDetector.isEnabled = it },
    )

    class Detector(private val read: () -> Boolean, private val write: (Boolean) -> Unit) {
        var isEnabled: Boolean
            get() = read()
            set(value) = write(value)
    }
}
