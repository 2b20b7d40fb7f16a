/*
 * Cancellation callback shaped like the onCancellation argument of CancellableContinuation.resume;
 * it ignores the cause, value and context.
 */
package com.galrotra.fish.ui.filters

import kotlin.coroutines.CoroutineContext

object CameraCancelHandler : (Throwable, Unit, CoroutineContext) -> Unit {
    override fun invoke(cause: Throwable, value: Unit, context: CoroutineContext) {
        // No-op.
    }
}
