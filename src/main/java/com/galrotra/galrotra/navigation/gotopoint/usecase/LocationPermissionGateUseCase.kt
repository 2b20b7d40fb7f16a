package com.galrotra.galrotra.navigation.gotopoint.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runs what needs the device's location only when the app may read it (fine location granted). */
class LocationPermissionGateUseCase(private val context: Context) {
    operator fun invoke(whenGranted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) whenGranted()
    }
}
