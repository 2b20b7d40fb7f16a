package com.galrotra.galrotra.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrotra.common.utils.constants.NetworkType

/** The device's connection now: none, unmetered, not roaming, or (roaming) just connected. */
fun Context.getConnectivityStatus(): NetworkType {
    val manager = getSystemService(ConnectivityManager::class.java) ?: return NetworkType.NOT_CONNECTED
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NOT_CONNECTED
    return when {
        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkType.NOT_CONNECTED
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> NetworkType.UNMETERED
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) -> NetworkType.NOT_ROAMING
        else -> NetworkType.CONNECTED
    }
}

/** [getConnectivityStatus] in the property form the profile photo picker reads. */
val Context.connectivityStatus: NetworkType
    @JvmName("connectivityStatusOf") get() = getConnectivityStatus()
