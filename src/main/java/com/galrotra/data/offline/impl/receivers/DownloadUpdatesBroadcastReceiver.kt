/*
 * Handles the broadcast that queues updates for every offline map of one user. Only the user id
 * and the metered flag are read from the intent, and a broadcast without a user is logged and
 * dropped. On the IO dispatcher, it hands the whole update request to the repository as a
 * non-automatic, expedited call.
 */
package com.galrotra.data.offline.impl.receivers

import com.galrotra.core.coroutines.IODispatcher
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.allowMeteredNetworks
import com.galrotra.data.offline.impl.forOfflineMaps
import com.galrotra.data.offline.impl.userId
import com.galrotra.data.offline.impl.withAllowMeteredNetworks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Queues the updates of all of a user's offline maps (the updates-available notification's action).
 */
@AndroidEntryPoint(BroadcastReceiver::class)
internal class DownloadUpdatesBroadcastReceiver : Hilt_DownloadUpdatesBroadcastReceiver() {
    @Inject @IODispatcher internal lateinit var ioDispatcher: CoroutineDispatcher

    @Inject internal lateinit var offlineMapRepository: OfflineMapRepository

    @Inject internal lateinit var notificationManager: NotificationManagerCompat

    @Inject internal lateinit var sendAnalyticsEvent: SendAnalyticsEventUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects the fields during this call, before they are read.
        super.onReceive(context, intent)
        val userId = intent.userId
        if (userId == null) {
            Timber.w("Ignoring offline map updates broadcast without a user: %s", intent.data)
            return
        }
        // This receiver runs on the IO dispatcher, while the single-map receivers use the default
        // one.
        runAsync(ioDispatcher) {
            // Metered networks are allowed only when the intent carries the flag as true; a
            // missing flag means false.
            offlineMapRepository.queueDownloadUpdates(
                userId = userId,
                automatic = false,
                allowMeteredNetworks = intent.allowMeteredNetworks ?: false,
                expedite = true,
            )
        }
    }

    companion object {
        /**
         * The URI names the user and the metered flag but no map, since the request covers all of
         * the user's maps.
         */
        fun Intent(context: Context, userId: String, allowMeteredNetworks: Boolean): Intent =
            Intent(context, DownloadUpdatesBroadcastReceiver::class.java).setData(
                Uri.Builder().forOfflineMaps(userId).withAllowMeteredNetworks(allowMeteredNetworks).build(),
            )
    }
}
