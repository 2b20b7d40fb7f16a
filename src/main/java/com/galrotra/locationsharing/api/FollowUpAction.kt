package com.galrotra.locationsharing.api

/**
 * Sealed class for follow-up actions.
 */
sealed class FollowUpAction {
    /**
     * Used when no existing session should be joined, so a fresh one is created.
     */
    data object StartNewSession : FollowUpAction()
    /**
     * Carries both ids needed to join an existing session rather than create one.
     */
    data class SubscribeToSession(val sessionId: String, val deviceId: String): FollowUpAction()
}
