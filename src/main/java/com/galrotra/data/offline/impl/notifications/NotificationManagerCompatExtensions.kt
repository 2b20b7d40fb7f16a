package com.galrotra.data.offline.impl.notifications

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * Dismiss previous terminal download result notification for an offline map so that only one is shown at a time.
 */
internal fun NotificationManagerCompat.cancelPreviousDownloadResultNotification(
    offlineMapId: UUID,
    userId: String,
) {
    // Tag and ID must both match the posted result notification, or nothing is cancelled.
    cancel(
        NotificationTag.forOfflineMapDownload(offlineMapId, userId),
        1000000, // Below the range of IDs for ongoing notifications
    )
}

/**
 * Send a notification if the permission check succeeds.
 */
internal fun NotificationManagerCompat.notifyIfPermitted(
    context: Context,
    tag: String?,
    id: Int,
    notification: Notification,
) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that posting needs no
    // grant.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // >= API 33
        val shouldShowNotificationPermission = context.run {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        }

        // When denied, this returns without posting, and the caller gets no signal.
        if (!shouldShowNotificationPermission) {
            return
        }
    }

    notify(tag, id, notification)
}
