package com.galrotra.galrotra.onboarding.compose

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

/** Launch the system UI to grant precise or coarse location permission. */
internal fun launchLocationPermissions(
    locationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) {
    // Both permissions are requested together so the user can grant approximate location instead
    // of precise.
    locationPermissionLauncher.launch(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    )
}
