/*
 * Cancellation callback with the CancellableContinuation.resume onCancellation shape that
 * deliberately does nothing with its arguments.
 */
package com.galrotra.fish.ui.filters

import kotlin.coroutines.CoroutineContext

object CurrentZoomCancelHandler : (Throwable, Unit, CoroutineContext) -> Unit {
    override fun invoke(cause: Throwable, value: Unit, context: CoroutineContext) {
        // No-op.
    }
}
