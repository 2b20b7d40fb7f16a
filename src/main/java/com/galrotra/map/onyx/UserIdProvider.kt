package com.galrotra.map.onyx

/** Returns the current user id. */
fun interface UserIdProvider {
    /**
     * Suspending, so the id can only be read from a coroutine; null when nobody is signed in.
     */
    suspend fun get(): String?
}
