package com.galrotra.data.offline.impl.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import com.galrotra.data.offline.impl.R
import java.util.UUID

/**
 * Build a notification that shows that a sync is in progress.
 *
 * There is one action for the notification: cancel.
 */
internal fun SyncingNotification(
    context: Context,
    workRequestId: UUID,
): Notification = NotificationCompat.Builder(context, "OfflineMapsSync")
    .setContentTitle(context.getString(R.string.notification_syncing_title))
    .setTicker(context.getString(R.string.notification_syncing_title))
    .setProgress(0, 0, true)
    .setSmallIcon(R.drawable.ic_download_downloading)
    .setSilent(true)
    .setOngoing(true)
    .setTimeoutAfter(180_000L) // 3 minutes
    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
    .addAction(
        R.drawable.ic_close,
        context.getString(android.R.string.cancel),
        WorkManager.getInstance(context).createCancelPendingIntent(workRequestId),
    )
    .build()
