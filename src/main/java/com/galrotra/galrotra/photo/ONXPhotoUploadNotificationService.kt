/*
 * Turns Cloudinary upload callbacks into one notification per upload request, using the request id
 * as the notification tag and the shared REQUEST_CODE_TAG as the id, so later posts for a request
 * replace earlier ones. Progress callbacks post an ongoing progress bar. Success, error and
 * reschedule cancel that bar and post a status message under the same tag and id. Each status
 * notification carries a delete intent that restarts this service with ACTION_STOP_SELF, which
 * stops it. onDestroy then cancels every notification this app has shown.
 */
package com.galrotra.galrotra.photo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.ListenerService
import com.cloudinary.android.callback.UploadCallback
import com.galrotra.galrotra.R

/**
 * A callback service that shows progress and status updates for photo upload requests.
 */
class ONXPhotoUploadNotificationService : ListenerService(), UploadCallback {
    companion object {
        const val CHANNEL_ID = "onx_photo_upload_service"
        const val CHANNEL_NAME = "ONX Photo Upload Service"

        /**
         * Every notification uses this id, so the request-id tag alone tells uploads apart.
         */
        const val REQUEST_CODE_TAG = 2000
        const val ACTION_STOP_SELF = "com.ONXPhotoUploadNotificationService.ACTION_STOP_SELF"
        const val PENDING_INTENT_REQUEST_CODE_STOP_SELF = 1
    }

    /**
     * The base class still handles every start, and its return value is passed back unchanged;
     * only the stop action, sent when a status notification is dismissed, ends the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_STOP_SELF -> stopSelf()
        }
        return result
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStart(requestId: String?) {
        // Not implemented by this service.
    }

    /**
     * A null request id posts nothing, because there is no tag to file the notification under.
     */
    override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {
        requestId?.progressNotification(
            currentProgress = bytes.toInt(),
            maxProgress = totalBytes.toInt(),
        )
    }

    /**
     * The ongoing progress notification is cancelled before the success message is posted under
     * the same tag and id.
     */
    override fun onSuccess(requestId: String?, resultData: MutableMap<Any?, Any?>?) {
        requestId?.let {
            it.dismissNotification()
            statusNotification(
                statusMsg = getString(R.string.photo_upload_success, getString(R.string.app_name)),
                requestId = it
            )
        }
    }

    override fun onError(requestId: String?, error: ErrorInfo?) {
        requestId?.let {
            it.dismissNotification()
            statusNotification(
                statusMsg = getString(R.string.photo_upload_error),
                requestId = it
            )
        }
    }

    /**
     * A rescheduled upload is shown to the user as a failed one, with the same error message.
     */
    override fun onReschedule(requestId: String?, error: ErrorInfo?) {
        onError(requestId, error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears notifications for all requests at once, including any upload still showing
        // progress.
        NotificationManagerCompat.from(this).cancelAll()
    }

    /**
     * By default the text is the in-progress upload message; status notifications pass their own
     * text.
     */
    fun buildNotification(
        message: String = getString(R.string.photo_upload_message, getString(R.string.app_name))
    ): NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_onx_notification)
        .setContentTitle(getString(R.string.photo_upload_title))
        .setContentText(message)

    /**
     * The receiver string is the request id and is used as the notification tag; setProgress takes
     * the maximum first, so 512 of 2048 bytes shows a bar a quarter full.
     */
    fun String.progressNotification(currentProgress: Int, maxProgress: Int, indeterminate: Boolean = false) {
        createNotificationChannel()

        val builder = buildNotification()
            .setProgress(maxProgress, currentProgress, indeterminate)
            .setOngoing(true)
            .setAutoCancel(true)

        NotificationManagerCompat.from(this@ONXPhotoUploadNotificationService).notify(this, REQUEST_CODE_TAG, builder.build())
    }

    fun statusNotification(requestId: String, statusMsg: String) {
        createNotificationChannel()

        val deleteIntent = Intent(this, ONXPhotoUploadNotificationService::class.java).apply {
            action = ACTION_STOP_SELF
        }

        // A fixed request code with FLAG_CANCEL_CURRENT means each status notification replaces
        // the previous pending intent, so all of them share one stop action.
        val deletePendingIntent = PendingIntent.getService(
            this,
            PENDING_INTENT_REQUEST_CODE_STOP_SELF,
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )


        val builder = buildNotification(message = statusMsg)
            .setDeleteIntent(deletePendingIntent)
            .setAutoCancel(true)

        NotificationManagerCompat.from(this).notify(requestId, REQUEST_CODE_TAG, builder.build())
    }

    /**
     * The receiver request id must match the tag used when posting, or nothing is cancelled.
     */
    fun String.dismissNotification() {
        NotificationManagerCompat.from(this@ONXPhotoUploadNotificationService).cancel(
            this@dismissNotification,
            REQUEST_CODE_TAG
        )
    }

    /**
     * This is called before every post; creating a channel that already exists does not reset the
     * importance the user chose for it.
     */
    fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW,
        )

        NotificationManagerCompat.from(this).createNotificationChannel(channel)
    }
}
