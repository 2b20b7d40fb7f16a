/*
 * Immutable snapshot of overall connectivity as three independent flags.
 */
package com.galrotra.core.network.connectivity

data class Connectivity(
    val connected: Boolean,
    val metered: Boolean,
    val bandwidthConstrained: Boolean,
)
