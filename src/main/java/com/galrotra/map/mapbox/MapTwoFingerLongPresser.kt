/*
 * Detects a two-finger long press on the map from raw touch events and reports it, with both
 * finger positions as map points, to an optional listener. handleTouchForTwoFingerLongPress routes
 * each event with exactly two pointers to handleTwoFingersOnScreen. That method records where the
 * fingers first landed and arms one 500 ms timer while neither finger has strayed more than 40 px
 * on either axis. A later event with another pointer count finishes a gesture in progress and
 * resets the shared flags through cancelTwoFingerLongPress.
 */
package com.galrotra.map.mapbox

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.OnTwoFingerLongPressListener
import kotlin.math.abs

/**
 * Handles logic for detecting two-finger long press, with draggable callbacks.
 */
internal class MapTwoFingerLongPresser(
    var onMapTwoFingerLongPressListener: OnTwoFingerLongPressListener?,
    val coordinatesForPixels: (List<ScreenCoordinate>) -> List<Point>,
) {
    /**
     * Runs the delayed long-press callback; cancelTwoFingerLongPress clears everything posted to
     * it.
     */
    private val twoFingerLongPressHandler = Handler()
    private var twoFingerLongPressHandlerStarted = false
    /**
     * Set when the long-press callback has fired, so cancelTwoFingerLongPress knows to report
     * onTwoFingerLongPressEnd.
     */
    private var twoFingerLongPressListenerCalled = false
    /**
     * Positions of pointers 0 and 1 on the first two-finger event; displacement is measured
     * against these until cancel clears them.
     */
    private var twoFingerLongPressFirstOriginalPointerCoords: MotionEvent.PointerCoords? = null
    private var twoFingerLongPressSecondOriginalPointerCoords: MotionEvent.PointerCoords? = null
    /**
     * True once a two-finger event arrived before any drag started; an event with another pointer
     * count uses it to finish the gesture.
     */
    private var twoFingerLongPressUninterrupted = false
    /**
     * Stays true after a finger moved too far until the pointer count changes, so the timer cannot
     * be re-armed in the same gesture even after the origins reset.
     */
    private var twoFingerLongPressUninterruptedMoved = false
    /**
     * Set when the long press fires; after that, two-finger events change nothing until the
     * pointer count changes.
     */
    private var twoFingerLongPressStartedDraggableUninterrupted = false

    fun setOnTwoFingerLongPressListener(onMapTwoFingerLongPressListener: OnTwoFingerLongPressListener?) {
        this.onMapTwoFingerLongPressListener = onMapTwoFingerLongPressListener
    }

    fun handleTouchForTwoFingerLongPress(v: View, event: MotionEvent) {
        if (event.pointerCount == 2) {
            handleTwoFingersOnScreen(event)
        } else {
            // The drag end is sent before cancelTwoFingerLongPress, so listeners see
            // onTwoFingerLongPressDraggableEnd before onTwoFingerLongPressEnd.
            if (twoFingerLongPressUninterrupted) {
                if (twoFingerLongPressStartedDraggableUninterrupted) {
                    onMapTwoFingerLongPressListener?.onTwoFingerLongPressDraggableEnd()
                }
                twoFingerLongPressStartedDraggableUninterrupted = false
                twoFingerLongPressUninterruptedMoved = false
                twoFingerLongPressUninterrupted = false
                cancelTwoFingerLongPress()
            } else if (twoFingerLongPressStartedDraggableUninterrupted) {
                onMapTwoFingerLongPressListener?.onTwoFingerLongPressDraggableEnd()
                twoFingerLongPressStartedDraggableUninterrupted = false
            }
        }
    }

    fun handleTwoFingersOnScreen(event: MotionEvent) {
        val firstCoords = MotionEvent.PointerCoords()
        val secondCoords = MotionEvent.PointerCoords()
        event.getPointerCoords(0, firstCoords)
        event.getPointerCoords(1, secondCoords)

        // Pixel limit per axis for each finger; going past it on any single axis counts as
        // movement.
        val maximumAllowedDisplacement = 40

        if (twoFingerLongPressFirstOriginalPointerCoords == null && twoFingerLongPressSecondOriginalPointerCoords == null) {
            twoFingerLongPressFirstOriginalPointerCoords = firstCoords
            twoFingerLongPressSecondOriginalPointerCoords = secondCoords
        }

        var fingerMoved = false
        // Example: origin (100, 200) and current (130, 245) give 30 on x, within the limit, and 45
        // on y, over it, so fingerMoved is true.
        if (abs(firstCoords.x - (twoFingerLongPressFirstOriginalPointerCoords?.x ?: 0f)) > maximumAllowedDisplacement) {
            fingerMoved = true
        } else if (abs(firstCoords.y - (twoFingerLongPressFirstOriginalPointerCoords?.y ?: 0f)) > maximumAllowedDisplacement) {
            fingerMoved = true
        } else if (abs(secondCoords.x - (twoFingerLongPressSecondOriginalPointerCoords?.x ?: 0f)) > maximumAllowedDisplacement) {
            fingerMoved = true
        } else if (abs(secondCoords.y - (twoFingerLongPressSecondOriginalPointerCoords?.y ?: 0f)) > maximumAllowedDisplacement) {
            fingerMoved = true
        }

        if (!twoFingerLongPressStartedDraggableUninterrupted) {
            twoFingerLongPressUninterrupted = true
            if (!fingerMoved && !twoFingerLongPressUninterruptedMoved) {
                if (!twoFingerLongPressHandlerStarted) {
                    twoFingerLongPressHandlerStarted = true
                    // Fires the long press once both fingers stayed in place for 500 ms
                    twoFingerLongPressHandler.postDelayed({
                        // Uses the coordinates from the event that armed the timer; any later move
                        // past the limit would have removed this callback.
                        val onxPoints = coordinatesForPixels(
                            listOf(
                                ScreenCoordinate(
                                    firstCoords.x.toDouble(),
                                    firstCoords.y.toDouble(),
                                ),
                                ScreenCoordinate(
                                    secondCoords.x.toDouble(),
                                    secondCoords.y.toDouble(),
                                ),
                            ),
                        ).map { ONXPoint(latitude = it.latitude(), longitude = it.longitude()) }

                        twoFingerLongPressListenerCalled = true
                        twoFingerLongPressStartedDraggableUninterrupted = true
                        onMapTwoFingerLongPressListener?.onTwoFingerLongPress(onxPoints)
                    }, 500)
                }
            } else {
                // Cancelling clears the origins, and this flag keeps the timer from being re-armed
                // against the new positions.
                twoFingerLongPressUninterruptedMoved = true
                cancelTwoFingerLongPress()
            }
        }
    }

    fun cancelTwoFingerLongPress() {
        // Passing null removes every pending callback and message on this handler.
        twoFingerLongPressHandler.removeCallbacksAndMessages(null)
        twoFingerLongPressFirstOriginalPointerCoords = null
        twoFingerLongPressSecondOriginalPointerCoords = null
        twoFingerLongPressHandlerStarted = false
        // Only a press that actually fired gets an end callback, and only once.
        if (twoFingerLongPressListenerCalled) {
            twoFingerLongPressListenerCalled = false
            onMapTwoFingerLongPressListener?.onTwoFingerLongPressEnd()
        }
    }

    companion object
}
