package com.galrotra.core.network.connectivity

/**
 * Provides download/upload speed.
 */
data class NetworkSpeed(
    val downstreamSpeed: UInt,
    val upstreamSpeed: UInt,
)
