/*
 * Builds, without posting, the notice that map updates are ready for a user, on the
 * "OfflineMapsUpdates" channel that UpdateChannel creates; its one action broadcasts an intent for
 * DownloadUpdatesBroadcastReceiver carrying the user id and the metered-network choice.
 */
package com.galrotra.data.offline.impl.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.galrotra.data.offline.impl.R
import com.galrotra.data.offline.impl.receivers.DownloadUpdatesBroadcastReceiver

/**
 * Build a notification that shows that a number of map updates are available that can be confirmed with an action.
 */
internal fun UpdatesAvailableNotification(
    context: Context,
    userId: String,
    updatableMapCount: Int,
    allowMeteredNetworks: Boolean,
): Notification {
    // The count fills the title's format argument, e.g. 3 updatable maps puts 3 into the string
    // resource.
    val title = context.getString(R.string.notification_updates_available_title, updatableMapCount)

    val action = PendingIntent.getBroadcast(
        context,
        0,
        DownloadUpdatesBroadcastReceiver.Intent(
            context,
            userId,
            allowMeteredNetworks,
        ),
        PendingIntent.FLAG_IMMUTABLE,
    )

    // High priority only has effect below Android 8; from then on the channel's default importance
    // applies.
    return NotificationCompat
        .Builder(context, "OfflineMapsUpdates")
        .setTicker(title)
        .setContentTitle(title)
        .setSmallIcon(R.drawable.ic_download_downloading_notification)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .addAction(
            R.drawable.ic_download_downloading_notification,
            context.getString(R.string.notification_updates_available_action_download),
            action,
        )
        .setAutoCancel(true)
        .build()
}
