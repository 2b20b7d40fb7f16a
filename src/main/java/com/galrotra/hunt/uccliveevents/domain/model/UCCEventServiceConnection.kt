package com.galrotra.hunt.uccliveevents.domain.model

/**
 * Represents a connection status of the user-created content event service.
 */
public sealed interface UCCEventServiceConnection {
    /**
     * Corresponds to [SubscriptionConnectionState.CONNECTING].
     */
    public data object Connecting : UCCEventServiceConnection

    /**
     * Corresponds to [SubscriptionConnectionState.CONNECTED].
     */
    public data object Connected : UCCEventServiceConnection

    /**
     * Corresponds to [SubscriptionConnectionState.DISCONNECTED].
     */
    public data object Disconnected : UCCEventServiceConnection

    /**
     * Corresponds to [SubscriptionConnectionState.RECONNECTING].
     */
    public data object Reconnecting : UCCEventServiceConnection

    /**
     * Corresponds to [SubscriptionConnectionState.FAILED].
     */
    public data object Failed : UCCEventServiceConnection

    /**
     * Corresponds to [SubscriptionConnectionState.TIMED_OUT].
     */
    public data object TimedOut : UCCEventServiceConnection

    /**
     * No SubscriptionConnectionState maps to Closed, so mapConnectionStatus never returns it. A
     * when over this interface must still handle it.
     */
    public data object Closed : UCCEventServiceConnection
}
