/*
 * Handles the cancel broadcast for one offline map. It reads the map id, user id and download type
 * from the intent and drops broadcasts that lack an id or a user. Off the main thread, it then
 * cancels the download through the repository and sends an analytics event. The companion builds
 * the matching explicit intent.
 */
package com.galrotra.data.offline.impl.receivers

import com.galrotra.core.coroutines.DefaultDispatcher
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.allowMeteredNetworks
import com.galrotra.data.offline.impl.downloadType
import com.galrotra.data.offline.impl.offlineMapId
import com.galrotra.data.offline.impl.userId
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Cancels an offline map download (the progress notification's cancel action).
 */
@AndroidEntryPoint(BroadcastReceiver::class)
internal class DownloadCancelBroadcastReceiver : Hilt_DownloadCancelBroadcastReceiver() {
    @Inject @DefaultDispatcher internal lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject internal lateinit var offlineMapRepository: OfflineMapRepository

    @Inject internal lateinit var sendAnalyticsEvent: SendAnalyticsEventUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects the lateinit fields inside this call, so reading them before it throws.
        super.onReceive(context, intent)
        val offlineMapId = intent.offlineMapId
        val userId = intent.userId
        // An intent without a download type is treated as FULL.
        val downloadType = intent.downloadType ?: OfflineMap.Download.Type.FULL
        // Returns before goAsync is called, so an ignored broadcast finishes at once.
        if (offlineMapId == null || userId == null) {
            Timber.w("Ignoring offline map broadcast without a map or user: %s", intent.data)
            return
        }
        runAsync(defaultDispatcher) {
            // The map is read before cancelling, so the event describes it as it stood. If the
            // read returns null, the cancel still runs but no event is sent.
            val offlineMap = offlineMapRepository.getOfflineMap(offlineMapId, userId)
            offlineMapRepository.cancelDownload(offlineMapId, userId)
            offlineMap?.let { sendAnalyticsEvent(com.galrotra.data.offline.impl.OfflineMapDownloadCancelled(it, downloadType)) }
        }
    }

    companion object {
        /**
         * Builds an explicit intent aimed at this receiver, using the same URI form that onReceive
         * reads back.
         */
        fun Intent(
            context: Context,
            offlineMapId: UUID,
            userIdOrNull: String?,
            downloadType: OfflineMap.Download.Type,
            allowMeteredNetworks: Boolean,
        ): Intent = offlineMapDownloadIntent(context, DownloadCancelBroadcastReceiver::class.java, offlineMapId, userIdOrNull, downloadType, allowMeteredNetworks)
    }
}
