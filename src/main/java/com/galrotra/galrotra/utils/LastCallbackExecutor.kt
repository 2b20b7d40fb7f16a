/*
 * Counts callbacks as getCallback hands them out and runs lastCallback when their invocations
 * bring the count back to zero. For example, with two callbacks handed out, the first call leaves
 * 1 and the second runs lastCallback.
 */
package com.galrotra.galrotra.utils

class LastCallbackExecutor(private val lastCallback: () -> Unit) {
    private var callbacks = 0

    fun getCallback(): () -> Unit {
        callbacks++
        return { callback(this) }
    }

    companion object {
        // Runs lastCallback once every handed-out callback has been invoked.
        @Synchronized
        private fun callback(executor: LastCallbackExecutor) {
            if (--executor.callbacks != 0) return
            executor.lastCallback()
        }
    }
}
