package com.galrotra.backcountry.common.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.log.Log
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Launches a finite-time cleanup operation when the ViewModel is cleared.
 *
 * This is **not** truly "onCleared" — it runs in a new coroutine on [viewModelScope].
 * The coroutine waits inside [awaitCancellation] until the ViewModel scope is
 * cancelled (the real "ViewModel was cleared" signal), and then runs [block]
 * in a [NonCancellable] context.
 *
 * ## Timeout safety
 *
 * To avoid waiting on async operations that may never complete,
 * [block] is automatically wrapped in a [withTimeout]. If the operation takes longer than
 * [timeout], it will be cancelled. Non-timeout exceptions are caught and logged.
 *
 * ## Usage
 *
 * ```kotlin
 * class MyViewModel : BaseViewModel<Event>() {
 *     init {
 *         launchOnCleared {
 *             // Synchronous or async cleanup (auto-wrapped with timeout)
 *             resourceCloser.closeSync()
 *             // Optional: offload heavy work
 *             // withContext(Dispatchers.IO) { ... }
 *         }
 *     }
 * }
 * ```
 *
 * ## Custom Timeout
 *
 * For operations that need more time (or less), specify a custom [timeout]:
 *
 * ```kotlin
 * launchOnCleared(timeout = 10.seconds) {
 *     slowCleanupThatNeedsMoreTime()
 * }
 * ```
 *
 * @param timeout Maximum duration for the cleanup operation. Defaults to 5 seconds.
 * @param block The cleanup operation to execute after the ViewModel is cleared.
 */
fun ViewModel.launchOnCleared(timeout: Duration = 5.seconds, block: suspend () -> Unit) {
    // Call this while the ViewModel is alive. In an already-cancelled scope the coroutine is
    // cancelled before it starts, and the cleanup never runs.
    viewModelScope.launch {
        try {
            // This suspends until viewModelScope is cancelled, so the finally block runs only when
            // the ViewModel is cleared.
            awaitCancellation()
        } finally {
            // The job is already cancelled here. Without NonCancellable, the first suspension
            // inside block would throw immediately.
            withContext(NonCancellable) {
                // A timeout throws a CancellationException out of the finally block. Because the
                // job is already cancelled, that simply ends it.
                withTimeout(timeout) {
                    try {
                        block()
                    } catch (e: CancellationException) {
                        // Let timeout cancellation propagate; the work was merely cut off.
                        throw e
                    } catch (e: Exception) {
                        // Only Exception subclasses are swallowed. Errors still propagate.
                        Log.e("ViewModel cleanup failed", e)
                    }
                }
            }
        }
    }
}
