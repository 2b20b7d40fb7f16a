package com.galrotra.common.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

object CoroutineUtils {
    /**
     * Re-throws this exception if it is a cancellation other than a timeout.
     */
    @Deprecated(
        message = "tmp solution",
        replaceWith = ReplaceWith("this.rethrowIfCancelled()", "com.galrotra.common.utils.CoroutineUtils"),
    )
    fun Throwable.rethrowIfCancelled() {
        // TimeoutCancellationException is a CancellationException, so it is excluded explicitly;
        // timeouts and all other throwables return normally.
        when (this) {
            is CancellationException -> if (this !is TimeoutCancellationException) {
                throw this
            }
        }
    }

    /** The call form most callers use: `CoroutineUtils.rethrowIfCancelled(e)`. */
    @JvmName("rethrowIfCancelledOf")
    fun rethrowIfCancelled(throwable: Throwable) = throwable.rethrowIfCancelled()
}
