package com.galrotra.map.onyx

/** Returns the current user id. */
fun interface UserIdProvider {
    /**
     * Suspending, so the id can only be read from a coroutine.
     */
    suspend fun get(): String
}
