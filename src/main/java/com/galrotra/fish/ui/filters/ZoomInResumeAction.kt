/*
 * Wraps a CancellableContinuation as a no-argument action that resumes it with Unit, passing
 * ZoomInCancelHandler to run if the coroutine was already cancelled.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.CancellableContinuation

class ZoomInResumeAction(
    private val continuation: CancellableContinuation<Unit>,
) : () -> Unit {
    override fun invoke() {
        // A continuation can be resumed only once, so this action must be invoked at most once.
        continuation.resume(
            value = Unit,
            onCancellation = ZoomInCancelHandler,
        )
    }
}
