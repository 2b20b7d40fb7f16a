package com.galrotra.hunt.trailcameras

/** The outcome of a trail camera change sent to the server. */
sealed class TrailCamerasResponseState<out T> {
    data class Success<T>(val data: T) : TrailCamerasResponseState<T>()
    data object Offline : TrailCamerasResponseState<Nothing>()
    data class Failure(val error: Throwable) : TrailCamerasResponseState<Nothing>()
}
