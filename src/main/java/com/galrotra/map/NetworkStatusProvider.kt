package com.galrotra.map

/**
 * Tells map network code whether the device is offline (no network, or offline mode chosen).
 */
fun interface NetworkStatusProvider {
    fun isOffline(): Boolean
}
