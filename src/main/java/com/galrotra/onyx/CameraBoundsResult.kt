/*
 * Declares the read-only zoom, latitude, longitude, bearing and pitch of a camera, the type
 * OnyxApi.cameraForCoordinates declares as its native result.
 */
package com.galrotra.onyx

class CameraBoundsResult {
    val zoom: Float
        get() {
            throw NullPointerException()
        }
    val lat: Float
        get() {
            throw NullPointerException()
        }
    val lon: Float
        get() {
            throw NullPointerException()
        }
    val bearing: Float
        get() {
            throw NullPointerException()
        }
    val pitch: Float
        get() {
            throw NullPointerException()
        }
}
