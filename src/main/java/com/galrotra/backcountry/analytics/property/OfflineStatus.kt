package com.galrotra.backcountry.analytics.property

/**
 * Whether the device was online when an event was sent; value is the reported string.
 */
enum class OfflineStatus(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    ;

    companion object {
        fun fromIsOffline(isOffline: Boolean): OfflineStatus = if (isOffline) OFFLINE else ONLINE
    }
}
