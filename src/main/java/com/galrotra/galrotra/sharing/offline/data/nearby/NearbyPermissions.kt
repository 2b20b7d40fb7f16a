/*
 * Picks the runtime permissions nearby sharing needs by the device's API level, checking from the
 * newest level down.
 */
package com.galrotra.galrotra.sharing.offline.data.nearby

import android.Manifest
import android.os.Build

/** The runtime permissions nearby sharing needs on this Android version. */
object NearbyPermissions {
    val requiredPermissions: List<String>
        get() = when {
            // Android 13 and later ask for nearby Wi-Fi devices instead of fine location,
            // alongside the three Bluetooth permissions.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.NEARBY_WIFI_DEVICES,
            )
            // Android 12 needs the Bluetooth permissions plus fine location; older versions need
            // only fine location.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> listOf(
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
            )
            else -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
}
