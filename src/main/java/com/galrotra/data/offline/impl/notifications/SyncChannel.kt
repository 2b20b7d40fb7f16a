package com.galrotra.data.offline.impl.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.galrotra.data.offline.impl.R

/**
 * Channel for notifications related to the syncing of offline maps.
 */
internal fun SyncChannel(
    context: Context,
): NotificationChannelCompat = NotificationChannelCompat
    .Builder("OfflineMapsSync", NotificationManagerCompat.IMPORTANCE_LOW)
    .setGroup("OfflineMaps")
    .setName(context.getString(R.string.notification_channel_sync_name))
    .setDescription(context.getString(R.string.notification_channel_sync_description))
    .build()
