package com.galrotra.core.network

/** Whether a call may run while the connection is bandwidth-constrained. */
enum class ConstrainedBandwidthPolicy {
    ALLOW,
    DISALLOW,
}
