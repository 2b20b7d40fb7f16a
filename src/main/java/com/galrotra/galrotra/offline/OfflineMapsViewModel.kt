package com.galrotra.galrotra.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.offline.MaxDownloadsException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The signed-in user's offline maps and the download actions the offline maps tab offers, all
 * through the offline map repository. Downloads follow the user's cellular-data setting.
 */
@HiltViewModel
class OfflineMapsViewModel @Inject internal constructor(
    internal val offlineMapRepository: OfflineMapRepository,
    private val viewerRepository: ViewerRepository,
    val preferencesDatasource: PreferencesDatasource,
) : ViewModel() {

    val offlineMapsFlow: Flow<List<OfflineMap>?> = offlineMapRepository.getOfflineMapsFlow(viewerRepository.userId)

    val isSyncing: StateFlow<Boolean> = offlineMapRepository.isSyncingFlow()

    private val allowMeteredNetworks: Boolean
        get() = offlineMapRepository.getIsDownloadOnCelluar().value ?: false

    fun syncOfflineMaps() = launchCatching { offlineMapRepository.sync(viewerRepository.userId) }

    fun updateExistingOfflineMapDownloads() = launchCatching {
        offlineMapRepository.queueDownloadUpdates(viewerRepository.userId, automatic = false, allowMeteredNetworks = allowMeteredNetworks, expedite = true)
    }

    private val _downloadLimitReached = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** A download refused because the user's active downloads are at their limit (the limit). */
    val downloadLimitReached: SharedFlow<Int> = _downloadLimitReached.asSharedFlow()

    fun download(offlineMap: OfflineMap, type: OfflineMap.Download.Type = OfflineMap.Download.Type.FULL) = launchCatching {
        try {
            offlineMapRepository.queueDownload(offlineMap.id, viewerRepository.userId, type, allowMeteredNetworks, expedite = true)
        } catch (e: MaxDownloadsException) {
            _downloadLimitReached.emit(e.maxDownloads)
        }
    }

    fun pauseDownload(offlineMap: OfflineMap) = launchCatching {
        offlineMapRepository.pauseDownload(offlineMap.id, viewerRepository.userId)
    }

    fun removeFromDevice(offlineMap: OfflineMap) = launchCatching {
        offlineMapRepository.deleteOfflineMapDownload(offlineMap.id, viewerRepository.userId)
    }

    fun delete(offlineMap: OfflineMap) = launchCatching {
        offlineMapRepository.deleteOfflineMap(offlineMap.id, viewerRepository.userId)
    }

    private fun launchCatching(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
