/*
 * Returns true when the app holds fine or coarse location permission, checking both at each call.
 */
package com.galrotra.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class AreLocationPermissionsGrantedUseCase(private val context: Context) {

    operator fun invoke(): Boolean {
        val fineGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Coarse alone is enough for true, so a true result does not mean precise location is
        // available.
        return fineGranted || coarseGranted
    }
}
