/*
 * Detects a two-finger long press. When exactly two fingers are down, it records their start
 * positions and schedules a delayed callback on the main looper. The press is cancelled by
 * movement beyond touch slop, by lifting a finger, by a third finger or by a new gesture. The
 * isTracking flag is shared between onTouchEvent and the runnable, so the callback fires at most
 * once per two-finger press.
 */
package com.galrotra.onyx.gestures

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration

class TwoFingerLongPressGestureDetector(
    context: Context,
    private val listener: OnTwoFingerLongPressListener,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var isTracking = false
    private var startX1: Float = 0f
    private var startY1: Float = 0f
    private var startX2: Float = 0f
    private var startY2: Float = 0f

    /**
     * Squared once here so the move check can compare squared distances without taking a square
     * root. For example, a slop of 8 px gives 64, so a finger moved 6 px right and 6 px down (36 +
     * 36 = 72) cancels the press.
     */
    private val touchSlopSquared: Float =
        ViewConfiguration
            .get(context)
            .scaledTouchSlop
            .toFloat()
            .let { it * it }

    private val longPressRunnable =
        Runnable {
            // Checked again because cancel may already have cleared tracking. Clearing it after
            // firing makes later move and up events no-ops.
            if (isTracking) {
                listener.onTwoFingerLongPress(startX1, startY1, startX2, startY2)
                isTracking = false
            }
        }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancel()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the arrival of the second finger starts tracking, and a third finger (count
                // 3) cancels. The positions at indices 0 and 1 become the reference for the slop
                // test.
                if (event.pointerCount == 2) {
                    startX1 = event.getX(0)
                    startY1 = event.getY(0)
                    startX2 = event.getX(1)
                    startY2 = event.getY(1)
                    isTracking = true
                    handler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT_MS)
                } else {
                    cancel()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTracking && event.pointerCount == 2) {
                    val deltaX1 = event.getX(0) - startX1
                    val deltaY1 = event.getY(0) - startY1
                    val deltaX2 = event.getX(1) - startX2
                    val deltaY2 = event.getY(1) - startY2

                    // Each finger is tested on its own, so either one drifting past the slop
                    // cancels even if the other holds still.
                    if (deltaX1 * deltaX1 + deltaY1 * deltaY1 > touchSlopSquared ||
                        deltaX2 * deltaX2 + deltaY2 * deltaY2 > touchSlopSquared
                    ) {
                        cancel()
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                cancel()
            }
        }
        // Always reports the event as consumed, whatever its action.
        return true
    }

    internal fun cancel() {
        if (isTracking) {
            // Removing the pending runnable keeps a cancelled press from firing later.
            handler.removeCallbacks(longPressRunnable)
            isTracking = false
        }
    }

    interface OnTwoFingerLongPressListener {
        fun onTwoFingerLongPress(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
        )
    }

    companion object {
        private const val LONG_PRESS_TIMEOUT_MS: Long = 1000
    }
}
