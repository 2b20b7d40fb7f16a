/*
 * Contract for downloading a user's routes, reporting errors or completion through callbacks.
 */
package com.galrotra.sync.synchronizers

interface RouteSynchronizer {
    suspend fun downloadRoutes(
        userId: String,
        onSyncError: suspend (Throwable) -> Unit,
        onSyncComplete: suspend () -> Unit,
    )
}
