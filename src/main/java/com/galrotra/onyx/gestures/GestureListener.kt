package com.galrotra.onyx.gestures

interface GestureListener {
    fun onScaleBegin()

    /**
     * onScale and onMove have empty defaults, so implementers need not override them. The other
     * callbacks must be implemented.
     */
    fun onScale(scaleFactor: Float) {}

    fun onScaleEnd()

    fun onRotateBegin()

    fun onRotate(deltaDegrees: Float)

    fun onRotateEnd()

    fun onMoveBegin(startX: Float, startY: Float)

    /**
     * Deltas are relative to the previous move event, not to the start point.
     */
    fun onMove(deltaX: Float, deltaY: Float) {}

    fun onMoveEnd()

    /**
     * Called with the previous and the current pointer position while the map is being dragged.
     */
    fun onPan(fromX: Float, fromY: Float, toX: Float, toY: Float)

    /**
     * Called when a two-finger long press gesture is detected.
     *
     * @param x1 X coordinate of the first finger
     * @param y1 Y coordinate of the first finger
     * @param x2 X coordinate of the second finger
     * @param y2 Y coordinate of the second finger
     */
    fun onTwoFingerLongPress(x1: Float, y1: Float, x2: Float, y2: Float)
}
