/*
 * Rotate gesture event of type ROTATING that carries a degrees value.
 */
package com.galrotra.galrotra.map

class RotatingGesture(val degrees: Float) : RotateGestureEvent(Type.ROTATING)
