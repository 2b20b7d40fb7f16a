/*
 * Immutable snapshot of one network connection; its speed may be null.
 */
package com.galrotra.core.network.connectivity

data class Connection(
    val id: String,
    val type: ConnectionType,
    val isActive: Boolean,
    val constraints: Set<NetworkConstraint>,
    val speed: NetworkSpeed?,
)
