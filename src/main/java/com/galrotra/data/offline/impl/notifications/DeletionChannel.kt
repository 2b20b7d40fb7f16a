package com.galrotra.data.offline.impl.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.galrotra.data.offline.impl.R

/**
 * Channel for notifications related to the deleting of offline maps.
 */
internal fun DeletionChannel(
    context: Context,
): NotificationChannelCompat = NotificationChannelCompat
    .Builder("OfflineMapDeletion", NotificationManagerCompat.IMPORTANCE_LOW)
    .setGroup("OfflineMaps")
    .setName(context.getString(R.string.notification_channel_deletion_name))
    .setDescription(context.getString(R.string.notification_channel_deletion_description))
    .build()
