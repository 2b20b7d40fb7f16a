package com.galrotra.usercreatedcontentevents.data.repository

/** The state of the user-created-content event subscription. */
enum class SubscriptionConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    TIMED_OUT,
    FAILED,
}
