package com.galrotra.galrotra.connectivity

import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.network.connectivity.Connectivity

/** The network the device has, as the app's network status: none, unmetered (Wi-Fi and the like) or metered. */
fun Connectivity.toNetworkType(): NetworkType = when {
    !connected -> NetworkType.NOT_CONNECTED
    !metered -> NetworkType.UNMETERED
    else -> NetworkType.CONNECTED
}
