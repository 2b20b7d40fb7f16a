/*
 * Exposes the offline maps tab's state as flows: maps, sync status, sorted content,
 * required-update state, the button row and download-limit events. It also turns the tab's actions
 * into repository calls. Each action runs in viewModelScope through launchCatching, which logs any
 * Exception instead of letting it propagate. download additionally turns MaxDownloadsException
 * into a downloadLimitReached event. The sort order lives in a MutableStateFlow that is combined
 * with the user's content, so changing it re-sorts the content without reloading it.
 */
package com.galrotra.galrotra.offline

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.offline.MaxDownloadsException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.offline.offlinecontent.OfflineContent
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.featureAccess.UpdateRequiredMessagingFeatureAccess
import com.galrotra.galrotra.offline.ui.RequiredUpdatesState
import com.galrotra.identity.domain.IdentityClient
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.recycler.OfflineMapButtonAdapter
import com.galrotra.galrotra.preferences.PreferencesDatasource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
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
    private val connectivityUtils: ConnectivityUtils,
    internal val offlineContentRepository: OfflineContentRepository,
    val preferencesDataSource: PreferencesDataSource,
    val clock: Clock,
    val lmsSplitProvider: LMSSplitProvider,
    identityClient: IdentityClient,
    updateRequiredMessagingFeatureAccess: UpdateRequiredMessagingFeatureAccess,
) : ViewModel() {

    /**
     * userId is read once, when the view model is built, and the flow stays keyed to that id.
     */
    val offlineMapsFlow: Flow<List<OfflineMap>?> = offlineMapRepository.getOfflineMapsFlow(viewerRepository.userId)

    val isSyncing: StateFlow<Boolean> = offlineMapRepository.isSyncingFlow()

    /** The tab's button row, following the app's offline mode. */
    val offlineButtonItems: Flow<OfflineMapButtonAdapter.OfflineMapButtonItem> by lazy {
        // This is lazy because autoUpdates is declared further down. Property initializers run in
        // declaration order, so an eager combine here would see autoUpdates still unset.
        combine(connectivityUtils.offlineModeFlow, autoUpdates, ::buttonsItem)
    }

    fun toggleOfflineMode(on: Boolean) = connectivityUtils.toggleOfflineMode(on)

    /** The tab's orders, in the sort selector's order. */
    enum class SortType(@StringRes val labelId: Int, val comparator: Comparator<OfflineContent>) {
        NEWEST(R.string.offline_maps_sort_newest, OfflineContentCreatedAtDescendingComparator()),
        OLDEST(R.string.offline_maps_sort_oldest, OfflineContentCreatedAtComparator()),
        NAME(R.string.offline_maps_sort_name, OfflineContentNameComparator()),
        NAME_DESCENDING(R.string.offline_maps_sort_name_descending, OfflineContentNameDescendingComparator());

        companion object {
            /**
             * An out-of-range ordinal falls back to NEWEST. For example, fromOrdinal(2) gives
             * NAME, while fromOrdinal(7) gives NEWEST.
             */
            fun fromOrdinal(ordinal: Int): SortType = entries.getOrElse(ordinal) { NEWEST }
        }
    }

    /**
     * Starts at NEWEST and is held only in this view model.
     */
    private val _sortType = MutableStateFlow(SortType.NEWEST)
    val sortType: StateFlow<SortType> = _sortType

    fun setSortType(sortType: SortType) {
        _sortType.value = sortType
    }

    /** The offline map the map highlights (its outline tapped), if any. */
    val highlightedOfflineMapFlow = MutableStateFlow<com.galrotra.data.offline.OfflineMap?>(null)

    /**
     * Eagerly starts collecting at once so the value is ready for synchronous reads; it reads
     * false until the first emission.
     */
    private val updateMessaging = updateRequiredMessagingFeatureAccess.hasFeatureAccess.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun updateMessagingEnabled(): Boolean = updateMessaging.value

    fun lmsRequiresUpdate(): Boolean = lmsSplitProvider.phase2State == LMSSplitProvider.Phase2State.REQUIRES_UPDATES

    /** The signed-in user's offline content in the chosen order. */
    val sortedOfflineContent: Flow<List<OfflineContent>> = combine(
        // throttled off the main thread, so its delay runs on the default dispatcher's clock
        identityClient.userFlow.filterNotNull().transformLatest<com.galrotra.identity.domain.User, List<OfflineContent>> { throttledOfflineContent(it, this@OfflineMapsViewModel) }
            .flowOn(Dispatchers.Default),
        _sortType,
    ) { content, sort -> content.sortedWith(sort.comparator) }

    /** Whether saved maps need an update, and whether its warning is due. */
    val requiredUpdates: Flow<RequiredUpdatesState> =
        UpdateRequiredFlow(offlineMapsFlow.filterNotNull()).transformLatest<Boolean, RequiredUpdatesState> { requiredUpdatesState(it, this@OfflineMapsViewModel) }

    /** The required-updates warning was shown: it shows again after [REQUIRED_UPDATES_WARNING_FREQUENCY]. */
    fun requiredUpdatesWarningShown() = launchCatching {
        // Stores the current time as epoch milliseconds.
        preferencesDataSource.editLongPreference(REQUIRED_UPDATES_WARNING_SHOWN, clock.now().toEpochMilliseconds())
    }

    /** Whether downloaded maps update themselves. */
    val autoUpdates: Flow<Boolean> = AutoUpdateFlow(BasicSubscriptionFlow(viewerRepository.subscriptionFlow).map { !it }, this)

    /**
     * Read at each call. A null from the repository counts as false, so metered networks are not
     * allowed.
     */
    private val allowMeteredNetworks: Boolean
        get() = offlineMapRepository.getIsDownloadOnCelluar().value ?: false

    fun syncOfflineMaps() = launchCatching { offlineMapRepository.sync(viewerRepository.userId) }

    fun updateExistingOfflineMapDownloads() = launchCatching {
        // The download updates are marked as user-started (automatic = false) and expedited.
        offlineMapRepository.queueDownloadUpdates(viewerRepository.userId, automatic = false, allowMeteredNetworks = allowMeteredNetworks, expedite = true)
    }

    /**
     * The spare buffer slot lets emit return without suspending while a collector is busy. With no
     * subscribers at all, the emission is dropped.
     */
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

    companion object {
        /**
         * The required-updates warning can show again one day after it was last shown.
         */
        val REQUIRED_UPDATES_WARNING_FREQUENCY = 1.days
        private const val REQUIRED_UPDATES_WARNING_SHOWN = "offline_maps_required_updates_warning_shown"
    }

    /**
     * The coroutine belongs to viewModelScope, so pending actions are cancelled when the view
     * model is cleared.
     */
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
