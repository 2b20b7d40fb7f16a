package com.galrotra.usercreatedcontentevents

/**
 * Settings of the user-created-content event subscription.
 *
 * @property enableDebugLogger whether UCCEventDebugLogger writes its messages
 * @property autoReconnectMaxAttempts how many times a failed subscription is reconnected before it
 * is reported as failed
 * @property autoReconnectDelayMillis the wait before each reconnect
 */
data class UserCreatedContentEventManagerConfig(
    val enableDebugLogger: Boolean = false,
    val autoReconnectMaxAttempts: Int = 3,
    val autoReconnectDelayMillis: Long = 2_000L,
) {
    /** True while [currentAttempts] (errors so far, counted from 1) is within the reconnect budget. */
    fun shouldReconnect(currentAttempts: Int): Boolean = currentAttempts <= autoReconnectMaxAttempts
}
