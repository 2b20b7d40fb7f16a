/*
 * Backs the screen for defining and saving an offline map region: repository geometry updates set
 * the polygon, each polygon or detail-level change starts a cancellable download-size estimate,
 * and a camera move clears the region. UI input reaches the ViewModel through the on… methods,
 * which update a single OfflineMapCreateState flow or emit one-off events such as dialogs, sheet
 * changes and exit requests. Saving checks connectivity and storage, waits briefly for a polygon
 * if none is set, creates the map, queues a full download and reports analytics. Detail-level info
 * is cached under a lock because it is read and written from the IO dispatcher and the main scope.
 */
package com.galrotra.galrotra.offline.create.ui

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.common.utils.debounceUntilQuiescent
import com.galrotra.common.utils.takeUntilTimeout
import com.galrotra.common.utils.waitFor
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.analyticsValue
import com.galrotra.feature.offline.defaultOfflineMapName
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toPolyline
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.offline.create.emitEvent
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.split.SplitSDKProvider
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.awaitFirstOrNull
import kotlinx.datetime.Clock
import timber.log.Timber

/**
 * Both injected dispatchers are used, the IO one for repository writes and detail fetches and the
 * default one for size estimates, so tests can replace them.
 */
@HiltViewModel
class OfflineMapCreateViewModel @Inject internal constructor(
    private val application: Application,
    private val clock: Clock,
    private val connectivityUtils: ConnectivityUtils,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    private val offlineMapRepository: OfflineMapRepository,
    private val preferencesDatasource: PreferencesDatasource,
    private val splitSDKProvider: SplitSDKProvider,
    private val send: SendAnalyticsEventUseCase,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {
    /**
     * Holds the latest size-estimate coroutine so a newer estimate or a cleared region can cancel
     * it before it writes stale numbers into state.
     */
    private var downloadSizeJob: Job? = null

    /**
     * Storage capacity starts at 0 GB and is replaced once init or a size estimate reads the real
     * available space.
     */
    private val _state = MutableStateFlow(OfflineMapCreateState(deviceStorageCapacityGB = GigaBytes(0.0)))
    /** The current state of the map */
    val state: StateFlow<OfflineMapCreateState> = _state.asStateFlow()

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _event = MutableSharedFlow<OfflineMapCreateEvent>()
    /** One-off events for the UI. */
    val event: SharedFlow<OfflineMapCreateEvent> = _event.asSharedFlow()
    /**
     * Read when a polygon is turned into rectangular distances; until init finishes loading the
     * preference, DEFAULT is used.
     */
    private var userUnitPreference: UnitSystem = UnitSystem.DEFAULT

    /**
     * Keyed by detail level and guarded by synchronized blocks, since getMapDetailInfo touches it
     * on the IO dispatcher while initializeOfflineMapDetailInfo fills it from the main scope.
     */
    private val mapDetailInfoCache = HashMap<InfoCacheKey, OfflineMap.DetailLevel.MapDetailInfo>()

    init {
        // The init launches run concurrently, so their order of completion is not fixed.
        viewModelScope.launch {
            val allDetailLevels = splitSDKProvider.fetchOfflineMapsAllDetailLevelsAsync()
            _state.update { it.copy(allDetailLevels = allDetailLevels) }
        }

        offlineMapRepository.getOfflineMapCreateGeometry()
            .onEach {
                // The region is stored before the estimate starts, because
                // updateDownloadSizeEstimate reads the polygon from current state and returns
                // early if it is null.
                setDownloadRegionByPoints(it)
                updateDownloadSizeEstimate()
            }
            .launchIn(viewModelScope)

        offlineMapRepository.getCameraMoveStarted()
            .onEach {
                clearDownloadRegion()
            }.launchIn(viewModelScope)

        initializeOfflineMapDetailInfo()

        viewModelScope.launch {
            userUnitPreference = try {
                // A missing first value or any non-cancellation error falls back to
                // UnitSystem.DEFAULT, so unit loading never stops the storage query below.
                preferencesDatasource.userUnitSystemPreferenceFlowable.awaitFirstOrNull() ?: UnitSystem.DEFAULT
            } catch (e: Throwable) {
                CoroutineUtils.rethrowIfCancelled(e)
                UnitSystem.DEFAULT
            }
            val availableStorage = offlineMapRepository.getAvailableStorageSpace()
            _state.update { it.copy(deviceStorageCapacityGB = availableStorage.toGigaBytes()) }
        }
    }

    /** Potential effect of setting map title to a new value. */
    fun onMapTitleChanged(title: String?) {
        _state.update { it.copy(mapTitle = title) }
    }

    /** Potential effect of setting map notes to a new value. */
    fun onMapNotesChanged(notes: String?) {
        _state.update { it.copy(mapNotes = notes) }
    }

    /** Potential effect of clicking the save button, taking current state into account. */
    fun onSaveButtonClick() {
        // Capacity is read once at click time, before the coroutine starts, so a later estimate
        // does not change this decision.
        val exceedsCapacity = state.value.downloadExceedsCapacity()

        viewModelScope.launch {
            // Connectivity is checked first, so an offline device with too little storage is shown
            // only the no-service message.
            when {
                connectivityUtils.offline -> {
                    val title = R.string.offline_map_no_service_title
                    val msg = R.string.offline_map_no_service_msg
                    (title to msg).emitEvent(_event)
                }

                exceedsCapacity -> {
                    val title = R.string.offline_map_not_enough_storage_title
                    val msg = R.string.offline_map_not_enough_storage_message
                    (title to msg).emitEvent(_event)
                }

                else -> {
                    createAndDownloadOfflineMap()
                }
            }
        }
    }

    /** Apply settings changes from settings menu */
    fun setDetailLevel(detailLevel: OfflineMap.DetailLevel) {
        _state.update {
            it.copy(mapDetailSelection = detailLevel)
        }
        // The estimate is restarted with the new detail level; if no polygon is set yet it does
        // nothing.
        updateDownloadSizeEstimate()
        viewModelScope.launch {
            try {
                // getMapDetailInfo throws IllegalStateException when the repository returns no
                // info, and that RuntimeException lands here, which logs it and asks the UI to
                // leave the screen.
                updateMaxArea(getMapDetailInfo(detailLevel).maxArea)
            } catch (e: RuntimeException) {
                Timber.e(e)
                _event.emit(OfflineMapCreateEvent.ExitCreateOfflineMapOnErrorEvent)
            }
        }
    }

    /** Potential effect of the Back button on state captured by this ViewModel */
    fun onBackPressedRequested(currentBottomSheetState: Int?) {
        // Back first closes the detail help; otherwise an expanded sheet is collapsed; only in the
        // remaining case is the screen abandoned and the abandonment reported.
        when {
            // The app is showing Map details help -> Backpress should reset to summary
            _state.value.isShowingDetailHelpInfo() -> {
                hideMapDetailHelp()
            }

            else -> {
                viewModelScope.launch {
                    val event =
                        if (currentBottomSheetState != null &&
                            currentBottomSheetState == BottomSheetBehavior.STATE_EXPANDED
                        ) {
                            OfflineMapCreateEvent.BottomSheetCollapse
                        } else {
                            send(AnalyticsEvent.OfflineMapCreateAbandoned)
                            OfflineMapCreateEvent.ExitCreateOfflineMapEvent
                        }

                    _event.emit(event)
                }
            }
        }
    }

    /**
     * Request leaving the create screen.
     * @param cancel Whether this was a user-initiated cancellation
     */
    fun exitRequested(cancel: Boolean) {
        // The abandonment event is sent right away, only for user cancellation; the save path
        // calls this with false so a successful save is not counted as abandoned.
        if (cancel) {
            send(AnalyticsEvent.OfflineMapCreateAbandoned)
        }

        viewModelScope.launch {
            _event.emit(OfflineMapCreateEvent.ExitCreateOfflineMapEvent)
        }
    }

    /** Show info about the map detail level */
    fun onMapDetailHelpClicked() {
        _state.update { it.copy(showMapDetailHelp = true) }
        viewModelScope.launch {
            _event.emit(OfflineMapCreateEvent.BottomSheetExpanded)
        }
    }

    /** Hide info about the map detail level */
    fun onMapDetailHelpCloseClicked() {
        hideMapDetailHelp()
    }

    /** The effect of bottomsheet collapsing... i.e. reset UI to prompt state */
    fun onBottomSheetCollapsed() {
        hideMapDetailHelp()
    }

    /**
     * Returns the polygon from current state, or else waits for the geometry listener to deliver
     * one.
     */
    private suspend fun getPolygon(): ONXPolygon? {
        // First try to get the latest state
        val current = state.value.polygon
        if (current != null) {
            return current
        }

        // Else wait a short while for the geometry listener to deliver one
        Timber.d("OFFLINE_MAP_PROF polygon was null, wait for one...")

        // takeUntilTimeout(2000) bounds the wait, states are debounced with a 500 / 2 = 250 quiet
        // period, and the first state with a non-null polygon is taken; if none arrives the result
        // is null.
        val newState = state
            .takeUntilTimeout(2000) // 2 second timeout
            .debounceUntilQuiescent(500 / 2)
            .waitFor { it.polygon != null }
            .firstOrNull()
        if (newState?.polygon != null) {
            Timber.d("OFFLINE_MAP_PROF got non-null polygon!")
            return newState.polygon
        }
        return null
    }

    private fun clearDownloadRegion() {
        // Cancelling first keeps an estimate already in flight from writing a size for the region
        // being cleared.
        downloadSizeJob?.cancel()
        // Size, capacity flag and polygon are cleared together so the UI never shows an estimate
        // without a region.
        _state.update { it.copy(polygon = null, downloadExceedsDeviceCapacity = false, estimatedDownloadSize = null) }
    }

    private fun hideMapDetailHelp() {
        _state.update { it.copy(showMapDetailHelp = false) }
    }

    /**
     * Distances are derived from the polygon in whichever unit system has been loaded at this
     * moment.
     */
    private fun setDownloadRegionByPoints(polygon: ONXPolygon) {
        _state.update { state ->
            state.withRectangularDistances(
                polygon = polygon,
                units = userUnitPreference
            )
        }
    }

    /**
     * Runs on the IO dispatcher; the detail level is read from state when this runs, not from the
     * snapshot taken when saving started.
     */
    private suspend fun createOfflineMap(mapPolygon: ONXPolygon, mapName: String, mapNotes: String, userId: String) = withContext(ioDispatcher) {
        offlineMapRepository.createOfflineMap(
            userId = userId,
            name = mapName,
            notes = mapNotes,
            polyline = mapPolygon.toPolyline(),
            detailLevel = state.value.mapDetailSelection
        )
    }

    private suspend fun queueOfflineMapDownload(mapId: UUID, userId: String) = withContext(ioDispatcher) {
        // Queues a FULL download for the new map; the two boolean flags are passed through to the
        // repository as given.
        offlineMapRepository.queueDownload(mapId, userId, OfflineMap.Download.Type.FULL, true, true)
    }

    /** Create an OfflineMap in the repository, then append a download for it */
    @VisibleForTesting
    suspend fun createAndDownloadOfflineMap() {
        // Tell the UI that creation has started
        _event.emit(OfflineMapCreateEvent.CreatingOfflineMap)

        // Title and notes come from one snapshot; a blank title counts as not typed and is
        // replaced by a default name built from the clock, and null notes become an empty string.
        val currentState = _state.value
        val userTypedMapName = !currentState.mapTitle.isNullOrBlank()
        val mapName = currentState.mapTitle?.takeUnless { it.isBlank() } ?: application.defaultOfflineMapName(
            clock.now()
        )
        val mapNotes = currentState.mapNotes ?: ""
        Timber.d("OFFLINE_MAP_PROF beginDownload: $mapName")

        // First check that a polygon exists
        val polygon = getPolygon()
        // With no polygon after the wait, the user sees the no-polygon dialog and nothing is
        // created.
        if (polygon == null) {
            _event.emit(OfflineMapCreateEvent.CantSaveMapDialogMessage(R.string.offline_map_no_polygon_title, R.string.offline_map_no_polygon_message))
            return
        }
        Timber.d("OFFLINE_MAP_PROF polygon is good, begin download")

        // Everything from user lookup to exit runs inside runCatching, so a missing user, a
        // repository failure or an analytics failure all end in the failure branch below.
        val result = runCatching {
            // Create offline map
            val userId = userRepository.currentUser?.userId ?: error("Expected user to be logged in")
            val offlineMap = createOfflineMap(polygon, mapName, mapNotes, userId)
            Timber.d("OFFLINE_MAP_PROF Successfully saved offline map definition")

            val mapCenter = getCentroid(polygon)
            val covariantId = offlineMap.id.toString()
            // The saved event uses the area of the local polygon, while the download event below
            // uses the polygon stored on the created map.
            val area = SquareArea(polygon.getAreaInSquareMeters(), AreaUnit.SQUARE_METER)
            val detailSelection = offlineMap.detailLevel.analyticsValue
            // The centroid is sent as a "latitude, longitude" string, for example "47.6, -122.3".
            val center = "${mapCenter.latitude}, ${mapCenter.longitude}"
            send(
                AnalyticsEvent.OfflineMapCreateSaved(
                    covariantId = covariantId,
                    titleEntered = userTypedMapName,
                    notesEntered = mapNotes.isNotBlank(),
                    area = area,
                    detailSelection = detailSelection,
                    center = center
                )
            )

            Timber.i(
                "OFFLINE_MAP_PROF USER_CREATE est size: ${_state.value.estimatedDownloadSize} $offlineMap"
            )
            // Create Download object in repository
            queueOfflineMapDownload(offlineMap.id, userId)
            Timber.i("OFFLINE_MAP_PROF Download queued for $offlineMap")

            val offlineMapArea = SquareArea(offlineMap.polygon.getAreaInSquareMeters(), AreaUnit.SQUARE_METER)
            val analyticsDetailLevel = offlineMap.detailLevel.analyticsValue
            val marketingOrigin = AnalyticsEvent.MarketingOrigin.OFFLINE_MAPS_DEFINITION_SAVED
            send(
                AnalyticsEvent.OfflineMapDownloadInitiated(
                    offlineMapCovariantId = offlineMap.id.toString(),
                    area = offlineMapArea,
                    detailSelection = analyticsDetailLevel,
                    marketingOrigin = marketingOrigin
                )
            )

            // Leaves the screen only after the download is queued and both analytics events are
            // sent.
            exitRequested(cancel = false)
        }

        // Each failure first goes through CoroutineUtils.rethrowIfCancelled, then is logged and
        // reported with the same dialog strings used when no polygon exists.
        result.onFailure { error ->
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error, "OFFLINE_MAP Failed to save offline map definition")
            _event.emit(OfflineMapCreateEvent.CantSaveMapDialogMessage(R.string.offline_map_no_polygon_title, R.string.offline_map_no_polygon_message))
        }
    }

    /** Publish a MaxAreaUpdated event on the main dispatcher */
    private suspend fun updateMaxArea(maxArea: SquareArea) {
        // The event is emitted on the main dispatcher whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            _event.emit(OfflineMapCreateEvent.MaxAreaUpdated(maxArea))
        }
    }

    /**
     * Wraps the detail level so the cache key can be extended without changing the map's key type.
     */
    @VisibleForTesting
    data class InfoCacheKey(val detail: OfflineMap.DetailLevel)

    /** Fetch a MapDetailInfo, from the cache or else from the repository */
    private suspend fun getMapDetailInfo(mapDetail: OfflineMap.DetailLevel) = withContext(ioDispatcher) {
        val key = InfoCacheKey(mapDetail)
        /**
         * The lock covers only the lookup and is released before the network fetch, so two
         * concurrent misses for one level may both fetch, and the later result overwrites the
         * earlier one.
         */
        synchronized(mapDetailInfoCache) { mapDetailInfoCache[key] }?.let { return@withContext it }

        Timber.d("OFFLINE_MAP cached detail not found for ${mapDetail.analyticsValue}, making network request")
        val result = offlineMapRepository.fetchOfflineMapDetailLevel(mapDetail)

        /**
         * A non-null result is cached and returned; null throws IllegalStateException for the
         * caller to handle.
         */
        result?.also { synchronized(mapDetailInfoCache) { mapDetailInfoCache[key] = it } } ?: error("OFFLINE_MAP failed to fetch offline map detail for $mapDetail")
    }

    /** Estimate the download size of the current polygon/detail selection */
    @VisibleForTesting
    fun updateDownloadSizeEstimate() {
        val currentState = _state.value
        // Without a polygon there is nothing to size, and any running estimate is left as it is.
        val polygon = currentState.polygon ?: return

        val mapDetailSelection = currentState.mapDetailSelection
        // Only the newest estimate may finish, so rapid polygon or detail changes each replace the
        // previous job.
        downloadSizeJob?.cancel() // cancel any existing work

        downloadSizeJob = viewModelScope.launch(defaultDispatcher) {
            Log.i("OFFLINE_MAP Fetch size...")
            try {
                val downloadSize = offlineMapRepository.getEstimatedOfflineMapDownloadSize(polygon, mapDetailSelection)
                Log.i("OFFLINE_MAP ${downloadSize.toMegaBytes()}")

                // Checked after the suspending size fetch so a job cancelled meanwhile does not go
                // on to query storage or update state.
                if (!isActive) return@launch

                val availableSize = offlineMapRepository.getAvailableStorageSpace()
                val gigaBytesAvailableSize = availableSize.toGigaBytes()
                // Capacity is refreshed together with the estimate so the exceeds-capacity flag
                // compares against current free space.
                _state.update {
                    it.copy(
                        deviceStorageCapacityGB = gigaBytesAvailableSize,
                        estimatedDownloadSize = downloadSize,
                        downloadExceedsDeviceCapacity = downloadSize > gigaBytesAvailableSize
                    )
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so it is not logged as a failed estimate by the general
                // handler below.
                throw ex
            } catch (ex: Exception) {
                // On failure state is left unchanged, so the previous estimate, if any, stays
                // visible.
                Log.w("Failed to update size estimate", ex)
            }
        }
    }

    /** Seed the map detail info cache, then apply the default detail level. */
    private fun initializeOfflineMapDetailInfo() {
        viewModelScope.launch {
            // Fetches every detail level at once to fill the cache, so later selections can skip
            // the per-level request.
            val result = offlineMapRepository.fetchAllOfflineMapDetailLevels()
            if (result == null) {
                _event.emit(OfflineMapCreateEvent.ExitCreateOfflineMapOnErrorEvent)
            } else {
                synchronized(mapDetailInfoCache) {
                    result.forEach { info -> mapDetailInfoCache[InfoCacheKey(info.detailLevel)] = info }
                }
            }
            // Runs whether or not the fetch succeeded; after a failed fetch the cache is empty and
            // setDetailLevel falls back to the per-level request in getMapDetailInfo.
            setDetailLevel(MAP_DETAIL_DEFAULT)
        }
    }

    companion object
}
