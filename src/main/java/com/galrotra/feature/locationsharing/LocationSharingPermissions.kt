/*
 * Lists and checks the runtime permissions that location sharing needs, adding the notification
 * permission only on Android 13 and later.
 */
package com.galrotra.feature.locationsharing

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

internal fun getNecessaryLocationSharingPermissions(isBetaOnly: Boolean): List<String> = buildList {
    add(Manifest.permission.ACCESS_COARSE_LOCATION)
    add(Manifest.permission.ACCESS_FINE_LOCATION)

    // Notifications are requested only on Tiramisu or newer, and are left out whenever isBetaOnly
    // is true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isBetaOnly) {
        add(Manifest.permission.POST_NOTIFICATIONS)
    }
}

internal fun checkLocationSharingPermissions(activity: Activity): Boolean {
    val hasFineLocation = ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
    val hasCoarseLocation = ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
    // Below Tiramisu there is no runtime notification permission, so it counts as granted.
    val hasPostNotifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }

    // This check has no isBetaOnly flag, so on Android 13 and later notifications must also be
    // granted for it to return true.
    return hasFineLocation && hasCoarseLocation && hasPostNotifications
}
