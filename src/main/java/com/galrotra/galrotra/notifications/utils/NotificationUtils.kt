/*
 * Helpers that register a notification channel and post a notification built from a parameter
 * object. On Android O and later, the system looks the channel up by id when a notification is
 * posted, so createNotificationChannel has to have run for a channel id before sendNotification
 * posts on it.
 */
package com.galrotra.galrotra.notifications.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** A notification channel: its id, name and description. */
data class NotificationChannelParams(
    val channelId: String,
    @StringRes val nameId: Int,
    @StringRes val descriptionId: Int,
)

/** A notification to post on [channelId]: its text, what a tap opens, its icons and id. */
data class NotificationParams(
    val text: String,
    val pendingIntent: PendingIntent?,
    @DrawableRes val smallIcon: Int,
    @DrawableRes val largeIcon: Int,
    val notificationId: Int,
    val channelId: String,
    val cancelOnClick: Boolean,
    val autoCancel: Boolean,
)

/**
 * Registering an id that already exists updates its name and description but keeps its importance.
 */
fun createNotificationChannel(params: NotificationChannelParams, context: Context) {
    val channel = NotificationChannel(params.channelId, context.getString(params.nameId), NotificationManager.IMPORTANCE_DEFAULT)
    channel.description = context.getString(params.descriptionId)
    /**
     * If the NotificationManager service comes back null, nothing is registered and no error is
     * raised.
     */
    ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(channel)
}

fun sendNotification(notificationManager: NotificationManager, notificationParams: NotificationParams, context: Context) {
    val notification = NotificationCompat.Builder(context, notificationParams.channelId)
        .setSmallIcon(notificationParams.smallIcon)
        .setLargeIcon(ContextCompat.getDrawable(context, notificationParams.largeIcon)?.toBitmap())
        .setContentText(notificationParams.text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(notificationParams.text))
        .setContentIntent(notificationParams.pendingIntent)
        .setAutoCancel(notificationParams.autoCancel || notificationParams.cancelOnClick)
        .build()
    // Posting again with the same notificationId replaces the earlier notification instead of
    // adding a second one.
    notificationManager.notify(notificationParams.notificationId, notification)
}
