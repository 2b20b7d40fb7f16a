package com.galrotra.data.offline.impl.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.galrotra.data.offline.impl.R

/**
 * Channel for notifications related to the downloading of new offline maps.
 */
internal fun DownloadChannel(
    context: Context,
): NotificationChannelCompat = NotificationChannelCompat
    .Builder("OfflineMapsDownload", NotificationManagerCompat.IMPORTANCE_HIGH)
    .setGroup("OfflineMaps")
    .setName(context.getString(R.string.notification_channel_download_name))
    .setDescription(context.getString(R.string.notification_channel_download_description))
    .build()
