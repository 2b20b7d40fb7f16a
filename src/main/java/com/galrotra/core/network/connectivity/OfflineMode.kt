package com.galrotra.core.network.connectivity

/** Offline mode: off, turned on by the user, or on automatically because there is no connection. */
enum class OfflineMode {
    OFF,
    USER_ENABLED,
    AUTO_ENABLED,
}
