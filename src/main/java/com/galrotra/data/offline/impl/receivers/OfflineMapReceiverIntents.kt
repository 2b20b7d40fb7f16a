package com.galrotra.data.offline.impl.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.withAllowMeteredNetworks
import com.galrotra.data.offline.impl.withDownloadType
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * An explicit broadcast to [receiver] about one offline map's download, in the URI form the
 * receivers read back (see ArgumentHelpers). A null user id is left out of the URI.
 */
internal fun offlineMapDownloadIntent(
    context: Context,
    receiver: Class<out BroadcastReceiver>,
    offlineMapId: UUID,
    userIdOrNull: String?,
    downloadType: OfflineMap.Download.Type,
    allowMeteredNetworks: Boolean,
): Intent {
    val uri = Uri.Builder()
        .scheme("onx")
        .appendPath("offlineMaps")
        .appendPath(offlineMapId.toString())
        .apply { userIdOrNull?.let { appendQueryParameter("userId", it) } }
        .withDownloadType(downloadType)
        .withAllowMeteredNetworks(allowMeteredNetworks)
        .build()
    return Intent(context, receiver).setData(uri)
}

/**
 * Runs [block] off the main thread, keeping the broadcast alive until it finishes.
 */
internal fun BroadcastReceiver.runAsync(dispatcher: CoroutineDispatcher, block: suspend () -> Unit) {
    val pendingResult = goAsync()
    CoroutineScope(SupervisorJob() + dispatcher).launch {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}
