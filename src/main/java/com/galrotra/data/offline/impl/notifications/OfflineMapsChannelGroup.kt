package com.galrotra.data.offline.impl.notifications

import android.content.Context
import androidx.core.app.NotificationChannelGroupCompat
import com.galrotra.data.offline.impl.R

/**
 * Group for all notification channels associated with offline maps.
 */
internal fun OfflineMapsNotificationChannelGroup(
    context: Context,
): NotificationChannelGroupCompat = NotificationChannelGroupCompat.Builder("OfflineMaps")
    .setName(context.getString(R.string.notification_channel_group_offline_maps_name))
    .setDescription(context.getString(R.string.notification_channel_group_offline_maps_description))
    .build()
