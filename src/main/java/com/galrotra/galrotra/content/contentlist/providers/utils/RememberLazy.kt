/*
 * Caches the result of a suspending block for the last key it ran with. invalidate clears the key,
 * so the next call recomputes.
 */
package com.galrotra.galrotra.content.contentlist.providers.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Remember a block of code that is async and load it when first needed.
 */
class RememberLazy<K, T>(
    private val block: suspend (K) -> T
) {
    var key: K? = null
        private set
    private var value: T? = null
    private val mutex: Mutex = Mutex()

    suspend fun invalidate() {
        mutex.withLock {
            key = null
        }
    }

    suspend operator fun invoke(key: K): T {
        // Unlocked fast path; a different key or a null value falls through.
        if (this.key == key) {
            value?.let { return it }
        }

        return mutex.withLock {
            value?.let {
                if (this.key == key)
                    return it
            }

            // The block runs under the mutex, so concurrent callers wait instead of computing
            // twice.
            return block(key)
                .also {
                    value = it
                    this.key = key
                }
        }
    }

}
