/*
 * Holds an optional session id and maximum active user count, both defaulting to null.
 */
package com.galrotra.galrotra.sharing.presentation.location

data class ErrorSessionMetadata(
    val sessionId: String? = null,
    val maxActiveUsers: Int? = null,
)
