package com.galrotra.common.utils.constants

/**
 * State of the device's network. UNMETERED and NOT_ROAMING are connected states with that extra
 * property; NOT_CONNECTED means no usable network.
 */
enum class NetworkType {
    CONNECTED, UNMETERED, NOT_ROAMING, NOT_CONNECTED;

    val isConnected: Boolean get() = this != NOT_CONNECTED

    fun isAvailable(): Boolean = isConnected

    fun isUnavailable(): Boolean = !isConnected

    /** Without a usable network, what needs the servers waits. */
    val shouldBeConsideredOffline: Boolean get() = !isConnected
}
