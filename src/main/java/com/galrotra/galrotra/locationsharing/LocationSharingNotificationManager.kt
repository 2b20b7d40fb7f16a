/*
 * Builds the ongoing notification that the location-sharing foreground service passes to
 * startForeground. It registers the low-importance channel first, so the notification always has a
 * channel to post on. The channel's name and the notification's title come from string resources.
 */
package com.galrotra.galrotra.locationsharing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.galrotra.galrotra.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The ongoing notification of the location-sharing foreground service, on its own channel. */
class LocationSharingNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager,
) {
    fun sharingNotification(): Notification {
        // Runs on every call. Registering an ID that already exists does not reset the channel, so
        // the importance and any user settings chosen earlier stay.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.location_sharing_start), NotificationManager.IMPORTANCE_LOW),
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.location_sharing_offline_signal)
            .setContentTitle(context.getString(R.string.location_sharing_notification_title))
            .setOngoing(true)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "location_sharing_service"
        const val NOTIFICATION_ID = 4_201
    }
}
