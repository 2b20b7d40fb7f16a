/*
 * Turns raw touch events into gesture callbacks for a single GestureListener. Each event goes
 * first to a scale detector, a rotation detector and a two-finger long-press detector, whose begin
 * callbacks set isScaling or isRotating and cancel a pending long press. The event then reaches a
 * one-pointer move tracker that emits move and pan deltas. The flags are shared between the
 * detector callbacks and onTouch, so a move only starts, and only yields deltas, while neither
 * scaling nor rotation is active. Every forward uses a null-safe call, so events are dropped while
 * no listener is set.
 */
package com.galrotra.onyx.gestures

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.galrotra.onyx.RotationGestureDetector

internal class GestureListenerManager(
    context: Context,
) {
    // --- Private Fields ---
    private var isMoving = false
    /**
     * Set and cleared only by the detector callbacks in init; onTouch reads them to hold back
     * moves.
     */
    private var isRotating = false
    private var isScaling = false
    /**
     * Position of pointer index 0 at the last handled event; move deltas are measured from it.
     */
    private var lastMoveX = 0f
    private var lastMoveY = 0f
    // --- Internal Fields ---
    internal val twoFingerLongPressDetector: TwoFingerLongPressGestureDetector
    internal val scaleGestureDetector: ScaleGestureDetector
    internal val rotationGestureDetector: RotationGestureDetector

    // --- Initialization ---
    init {
        twoFingerLongPressDetector = TwoFingerLongPressGestureDetector(
            context,
            object : TwoFingerLongPressGestureDetector.OnTwoFingerLongPressListener {
                override fun onTwoFingerLongPress(x1: Float, y1: Float, x2: Float, y2: Float) {
                    gestureListener?.onTwoFingerLongPress(x1, y1, x2, y2)
                }
            },
        )

        scaleGestureDetector =
            ScaleGestureDetector(
                context,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                        isScaling = true
                        // Starting a pinch cancels any pending two-finger long press, so the same
                        // fingers do not also report a long press.
                        twoFingerLongPressDetector.cancel()
                        gestureListener?.onScaleBegin()
                        return true
                    }

                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        val scaleFactor = detector.scaleFactor
                        gestureListener?.onScale(scaleFactor)
                        return true
                    }

                    override fun onScaleEnd(detector: ScaleGestureDetector) {
                        isScaling = false
                        gestureListener?.onScaleEnd()
                    }
                },
            )

        rotationGestureDetector = RotationGestureDetector(
            object : RotationGestureDetector.OnRotationGestureListener {
                override fun onRotationBegin(detector: RotationGestureDetector): Boolean {
                    isRotating = true
                    twoFingerLongPressDetector.cancel()
                    gestureListener?.onRotateBegin()
                    return true
                }

                override fun onRotation(detector: RotationGestureDetector): Boolean {
                    // The detector's delta is negated before forwarding, so a detector delta of 5
                    // reaches the listener as onRotate(-5).
                    val deltaDegrees = -detector.rotationDegreesDelta
                    gestureListener?.onRotate(deltaDegrees)
                    return true
                }

                override fun onRotationEnd(detector: RotationGestureDetector) {
                    isRotating = false
                    gestureListener?.onRotateEnd()
                }
            },
        )
    }

    // --- API Methods ---
    private var gestureListener: GestureListener? = null

    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    internal fun setGestureListener(listener: GestureListener?) {
        this.gestureListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onTouch(
        @Suppress("UNUSED_PARAMETER") view: View?,
        event: MotionEvent,
    ) {
        // The detectors see the event before the move logic below, so any flag their callbacks set
        // while handling it is already in place when the when block reads it.
        scaleGestureDetector.onTouchEvent(event)
        rotationGestureDetector.onTouchEvent(event)
        twoFingerLongPressDetector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger landing during an active move does not restart it, and a touch
                // that lands during a pinch or rotation starts no move.
                if (!isScaling && !isRotating && !isMoving) {
                    isMoving = true
                    lastMoveX = event.x
                    lastMoveY = event.y
                    gestureListener?.onMoveBegin(lastMoveX, lastMoveY)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are dropped while scaling or rotating. lastMoveX and lastMoveY still
                // follow the first pointer then.
                if (isMoving && !isScaling && !isRotating) {
                    // Example: last (100, 200) and current (110, 195) give onMove(10, -5) and
                    // onPan(100, 200, 110, 195).
                    val currentX = event.x
                    val currentY = event.y
                    val deltaX = currentX - lastMoveX
                    val deltaY = currentY - lastMoveY
                    gestureListener?.onMove(deltaX, deltaY)
                    gestureListener?.onPan(lastMoveX, lastMoveY, currentX, currentY)
                    lastMoveX = currentX
                    lastMoveY = currentY
                } else if (isMoving) {
                    // Keeping the position current here means the first move after a pinch or
                    // rotation ends reports only the motion since then, not a jump covering the
                    // whole gesture.
                    lastMoveX = event.x
                    lastMoveY = event.y
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // ACTION_UP still counts the lifting pointer, so pointerCount is 1 there and the
                // move ends; ACTION_POINTER_UP reports at least two pointers and takes the else
                // branch.
                if (event.pointerCount <= 1 && isMoving) {
                    isMoving = false
                    gestureListener?.onMoveEnd()
                } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && isMoving) {
                    // After the lift, index 0 may name a different finger, so the reference moves
                    // to a pointer that stays down: index 1 if index 0 lifts, otherwise index 0.
                    // With index 0 at (100, 100) and index 1 at (300, 300) and index 0 lifting,
                    // the next delta is measured from (300, 300).
                    val remaining = if (event.actionIndex == 0) 1 else 0
                    lastMoveX = event.getX(remaining)
                    lastMoveY = event.getY(remaining)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled stream still ends an active move, so the listener gets a matching
                // onMoveEnd.
                if (isMoving) {
                    isMoving = false
                    gestureListener?.onMoveEnd()
                }
            }
        }
    }
}
