package com.galrotra.galrotra.onboarding.compose

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

/** Launch the system UI to grant the notification permission on API 33 and above. */
internal fun launchNotificationPermission(
    notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    // POST_NOTIFICATIONS exists only from API 33; on older versions nothing launches and no result
    // arrives.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
