/*
 * Sealed, so a `when` over it must cover all five cases; only Cellular carries data, its label.
 */
package com.galrotra.core.network.connectivity

/** The transport of a network connection. */
sealed interface ConnectionType {
    data object Wifi : ConnectionType
    data class Cellular(val label: String) : ConnectionType
    data object Ethernet : ConnectionType
    data object Satellite : ConnectionType
    data object Unknown : ConnectionType
}
