/*
 * Builds, without posting, the notifications for each state of an offline map download, all on the
 * "OfflineMapsDownload" channel that DownloadChannel creates. Result notices share one pattern: a
 * string resource used as both text and ticker, the map name as title, maximum priority and
 * auto-cancel. Only the failure and user-paused notices carry an action, a broadcast PendingIntent
 * holding what a receiver needs to restart the same download. The progress notice is silent,
 * ongoing, low priority and shown at once as a foreground service notification.
 */
package com.galrotra.data.offline.impl.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.R
import com.galrotra.data.offline.impl.receivers.DownloadResumeBroadcastReceiver
import com.galrotra.data.offline.impl.receivers.DownloadRetryBroadcastReceiver
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Minimum sample duration for updating this notification.
 */
internal val DOWNLOAD_NOTIFICATION_SAMPLE_DURATION = 1.toDuration(DurationUnit.SECONDS)

/**
 * Build a notification that shows the result of a failed download.
 */
internal fun DownloadFailureNotification(
    context: Context,
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type,
    allowMeteredNetworks: Boolean,
): Notification {
    // Read once so content text and ticker always show the same failure message.
    val text = context.getString(R.string.notification_download_failure_text)

    // Carries the map id, its user id, the download type and the metered-network choice, so the
    // retry restarts the download with the same settings the failed one used.
    val retryIntent = DownloadRetryBroadcastReceiver.Intent(
        context = context,
        offlineMapId = offlineMap.id,
        userIdOrNull = offlineMap.userId,
        downloadType = downloadType,
        allowMeteredNetworks = allowMeteredNetworks,
    )

    // The channel id must equal the one in DownloadChannel, because on Android 8 and later a
    // notification for an unregistered channel is not shown; setPriority only takes effect below
    // Android 8. FLAG_IMMUTABLE keeps the retry intent unchanged when delivered.
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_failure_notification)
        .setContentTitle(offlineMap.name)
        .setContentText(text)
        .setTicker(text)
        .addAction(
            R.drawable.ic_download_downloading_notification,
            context.getString(R.string.notification_download_failure_action_retry),
            PendingIntent.getBroadcast(
                context,
                0,
                retryIntent,
                PendingIntent.FLAG_IMMUTABLE,
            ),
        )
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows the result of a download that was rejected
 * due to exceeding the download limit.
 */
internal fun DownloadLimitNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    // No retry action here: a download rejected for exceeding the limit is only reported.
    val text = context.getString(R.string.notification_download_failure_limit_text)

    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_failure_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows the result of a download where the app was unable to initialize storage.
 */
internal fun DownloadStorageNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    val text = context.getString(R.string.notification_download_failure_storage_text)

    // Same layout as the limit notice; only the text differs, so the user sees the storage failure
    // but gets no action to retry.
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_failure_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows the result of a successful download.
 */
internal fun DownloadSuccessNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    val text = context.getString(R.string.notification_download_success_text)

    // Uses the success icon, the only result notice here that does not show a failure or pause
    // icon.
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_success_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows that a download is paused because of the network connection.
 */
internal fun DownloadConnectionPauseNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    val text = context.getString(R.string.notification_download_connection_pause_text)

    // Reports a pause caused by the network connection; it has no resume action, unlike the notice
    // built by DownloadPausedNotification.
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_pause_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows the result paused download.
 */
internal fun DownloadPausedNotification(
    context: Context,
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type,
    allowMeteredNetworks: Boolean,
): Notification {
    val text = context.getString(R.string.notification_download_paused_text)

    // Mirrors the retry intent in DownloadFailureNotification but targets the resume receiver,
    // passing the same map id, user id, download type and metered-network choice.
    val resumeIntent = DownloadResumeBroadcastReceiver.Intent(
        context = context,
        offlineMapId = offlineMap.id,
        userIdOrNull = offlineMap.userId,
        downloadType = downloadType,
        allowMeteredNetworks = allowMeteredNetworks,
    )

    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_pause_notification)
        .setContentTitle(offlineMap.name)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .addAction(
            R.drawable.ic_download_resume_notification,
            context.getString(R.string.notification_download_paused_action_resume),
            PendingIntent.getBroadcast(
                context,
                0,
                resumeIntent,
                PendingIntent.FLAG_IMMUTABLE,
            ),
        )
        .build()
}

/**
 * Builds the notice for a download the system paused; like the connection and Wi-Fi pause notices
 * it offers no resume action.
 */
internal fun DownloadPausedBySystemNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    val text = context.getString(R.string.notification_download_paused_by_system_text)
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_pause_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build a notification that shows that a download is paused due to Wi-Fi disconnect.
 */
internal fun DownloadWifiPauseNotification(
    context: Context,
    offlineMapName: String,
): Notification {
    val text = context.getString(R.string.notification_download_wifi_pause_text)

    // Same shape as the connection pause notice; only the text differs.
    return NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_download_pause_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setAutoCancel(true)
        .build()
}

/**
 * Build an ongoing notification for an ongoing download.
 *
 * There are two actions for the notification, pause and cancel.
 *
 * The cancel action is only added when a cancel intent is given.
 */
internal fun DownloadProgressNotification(
    context: Context,
    offlineMapName: String,
    percentComplete: Int,
    pausePendingIntent: PendingIntent,
    cancelPendingIntent: PendingIntent?,
): Notification {
    // Fixed text; the progress itself is carried by the progress bar, not by the text.
    val text = context.getString(R.string.notification_download_progress_text)

    // Silent so that each progress update does not alert again, and FOREGROUND_SERVICE_IMMEDIATE
    // so that on Android 12 and later the notice is not held back during the first seconds of a
    // foreground service. Progress runs against a maximum of 100: percentComplete 42 draws a bar
    // 42 percent full, while -1 switches to an indeterminate bar.
    val builder = NotificationCompat.Builder(context, "OfflineMapsDownload")
        .setPriority(NotificationCompat.PRIORITY_LOW) // Less disruptive than default
        .setSilent(true)
        .setOngoing(true)
        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        .setSmallIcon(R.drawable.ic_download_downloading_notification)
        .setContentTitle(offlineMapName)
        .setContentText(text)
        .setTicker(text)
        .setProgress(
            100, // Max progress
            percentComplete,
            percentComplete < 0, // Indeterminate if progress is reported as negative
        )
        .addAction(
            R.drawable.ic_download_pause,
            context.getString(R.string.notification_action_pause),
            pausePendingIntent,
        )
    // Pause is always the first action; cancel is appended only when a cancel intent is given, so
    // a null intent leaves a notice with one action.
    if (cancelPendingIntent != null) {
        builder.addAction(
            R.drawable.ic_close,
            context.getString(android.R.string.cancel),
            cancelPendingIntent,
        )
    }
    return builder.build()
}
