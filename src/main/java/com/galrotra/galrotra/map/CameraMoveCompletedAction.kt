/*
 * Runs a camera request's completion callback, if it has one.
 */
package com.galrotra.galrotra.map

private class CameraMoveCompletedAction(val request: SetCameraPosition) : () -> Unit {
    override fun invoke() {
        request.onCameraMoveCompleted?.invoke()
    }
}
