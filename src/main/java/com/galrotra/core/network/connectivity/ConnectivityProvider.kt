package com.galrotra.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Allows for insight into the device's network connectivity.
 */
interface ConnectivityProvider {

    /**
     * All current connectivity info.
     */
    val connectivity: Connectivity
        get() = connectivityFlow.value

    /**
     * A [StateFlow] providing all current connectivity info.
     */
    val connectivityFlow: StateFlow<Connectivity>

    /**
     * The main/active connection.
     */
    val activeConnection: Connection?
        get() = activeConnectionFlow.value

    /**
     * A [StateFlow] providing the main/active connection.
     * `null` if there is none.
     */
    val activeConnectionFlow: StateFlow<Connection?>

    /**
     * Whether the device is currently connected to a data network.
     */
    val online: Boolean
        get() = onlineFlow.value

    /**
     * A [StateFlow] providing whether the device is currently connected to a data network.
     */
    val onlineFlow: StateFlow<Boolean>

    /**
     * Whether the device is currently unable to connect to a data network.
     */
    val offline: Boolean
        get() = offlineFlow.value

    /**
     * A [StateFlow] providing whether the device is currently unable to connect to a data network.
     * Note this is the same as `!online`.
     */
    val offlineFlow: StateFlow<Boolean>
}
