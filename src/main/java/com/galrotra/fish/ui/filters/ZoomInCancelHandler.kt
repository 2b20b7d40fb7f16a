/*
 * Cancellation callback for ZoomInResumeAction's resume that does nothing with the cause, value or
 * context.
 */
package com.galrotra.fish.ui.filters

import kotlin.coroutines.CoroutineContext

object ZoomInCancelHandler : (Throwable, Unit, CoroutineContext) -> Unit {
    override fun invoke(cause: Throwable, value: Unit, context: CoroutineContext) {
        // No-op.
    }
}
