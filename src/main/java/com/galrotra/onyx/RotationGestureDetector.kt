package com.galrotra.onyx

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * Reports the change in angle, in degrees, between the first two pointers.
 */
class RotationGestureDetector(private val listener: RotationGestureDetector.OnRotationGestureListener) {
    private var isInProgress = false
    private var previousAngle = 0.0

    /**
     * The number of degrees to rotate
     *
     * @return the rotation value in degrees
     */
    var rotationDegreesDelta = 0f
        private set

    /**
     * Feeds a touch event to the detector.
     *
     * @param event the touch event
     * @return always true
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isInProgress = false
            // Starts only when the second pointer lands. The listener's return value decides
            // whether moves are tracked.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                previousAngle = calculateAngle(event)
                isInProgress = listener.onRotationBegin(this)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isInProgress && event.pointerCount == 2) {
                    val angle = calculateAngle(event)
                    var radians = angle - previousAngle
                    // Wraps the jump across ±180. For example, previous 170 and current -170 give
                    // -340, which becomes +20.
                    if (radians > 180) {
                        // rotate counter clockwise past the 180 - -180 threshold
                        radians -= 360
                    }
                    if (radians < -180) {
                        // rotate clockwise past the -180 - 180 threshold
                        radians += 360
                    }
                    rotationDegreesDelta = radians.toFloat()
                    listener.onRotation(this)
                    previousAngle = angle
                }
            }

            // Any pointer lifting ends the rotation, even if two pointers remain.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> if (isInProgress) {
                isInProgress = false
                listener.onRotationEnd(this)
            }
            else -> {}
        }
        return true
    }

    /**
     * Calculate the angle between the first and second pointer.
     *
     * @param event the touch event
     * @return the angle
     */
    fun calculateAngle(event: MotionEvent): Double {
        // Uses pointer indices 0 and 1, so atan2 yields -180 to 180 degrees.
        val deltaX = (event.getX(1) - event.getX(0)).toDouble()
        val deltaY = (event.getY(1) - event.getY(0)).toDouble()
        val radians = atan2(deltaY, deltaX)
        return Math.toDegrees(radians)
    }

    interface OnRotationGestureListener {
        fun onRotation(rotationDetector: RotationGestureDetector): Boolean
        fun onRotationBegin(rotationDetector: RotationGestureDetector): Boolean
        fun onRotationEnd(rotationDetector: RotationGestureDetector)
    }
}
