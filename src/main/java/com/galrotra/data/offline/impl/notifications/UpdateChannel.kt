package com.galrotra.data.offline.impl.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.galrotra.data.offline.impl.R

/**
 * Channel for notifications related to the automatic updating of offline maps.
 */
internal fun UpdateChannel(
    context: Context,
): NotificationChannelCompat = NotificationChannelCompat
    .Builder("OfflineMapsUpdates", NotificationManagerCompat.IMPORTANCE_DEFAULT)
    .setGroup("OfflineMaps")
    .setName(context.getString(R.string.notification_channel_updates_name))
    .setDescription(context.getString(R.string.notification_channel_updates_description))
    .build()
