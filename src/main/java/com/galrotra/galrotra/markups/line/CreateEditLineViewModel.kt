/*
 * Drives the screen for drawing a new line markup or editing a stored one, keeping the sketched
 * points and the chosen colour, style and weight as state flows and turning them into a Line on
 * save. The mode from saved state decides whether init first loads the stored line and its points.
 * Point changes flow into LinePointsCollector, which recomputes the quick stats and starts a timed
 * wait for elevation data; ElevationProfileCollector ends that wait once a profile is set. Saving
 * and deleting write through the markup repository, queue a sync, and then emit one-shot events
 * that tell the screen to close.
 */
package com.galrotra.galrotra.markups.line

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.removeMarkupFromCollection
import com.galrotra.common.result.ONXResult
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.SpannableStringWrapper
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.galrotra.R
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.area.HeaderSaveSpan
import com.galrotra.galrotra.markups.details.QuickStatListItem
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.identity.domain.IdentityClient
import com.usercreatedcontent.domain.repository.CollectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Represents the ViewModel for creating or editing a Line Markup.
 *
 * The mode ([CreateLineMode] or [EditLineMode]) comes in the "mode" argument of the screen. The
 * line's points are the ones sketched on the map ([setLinePoints]); it is stored through the app's
 * markup repository and queued for sync on save and on delete.
 */
@HiltViewModel
class CreateEditLineViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val markupRepository: WrapperMarkupRepository,
    internal val synchronizer: Synchronizer,
    internal val connectivityRepository: ConnectivityRepository,
    private val collectionRepository: CollectionRepository,
    private val identityClient: IdentityClient,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** [line] is null when the line was deleted or never saved. */
    data class ExitLineEvent(
        val line: Line? = null,
        val isForCreate: Boolean = false,
    )

    /**
     * Null when the saved state has no "mode" entry; init loads a stored line only for
     * EditLineMode.
     */
    private val mode: CreateEditLineMode? = savedStateHandle["mode"]
    /**
     * Anything other than EditLineMode, including a missing mode, counts as create.
     */
    val isForCreate: Boolean = mode !is EditLineMode

    /**
     * Filled only by loadInitialPoints in edit mode and copied once into _linePoints; a failed
     * fetch leaves it empty.
     */
    private var initialPoints = emptyList<ONXPoint>()

    /**
     * Set by the edit load or after a successful save; deleteClicked does nothing while it is
     * null.
     */
    private val _line = MutableStateFlow<Line?>(null)
    /** The stored line being edited; null while creating until it is saved. */
    val line: StateFlow<Line?> = _line.asStateFlow()

    /**
     * The single source for the quick stats, saveEnabled and the geometry written on save.
     */
    private val _linePoints = MutableStateFlow<List<ONXPoint>>(emptyList())
    val linePoints: StateFlow<List<ONXPoint>> = _linePoints.asStateFlow()

    /**
     * Colour, style and weight start at these defaults, are overwritten by the edit load, and are
     * read only when saving.
     */
    private val _lineColor = MutableStateFlow(Line.DEFAULT_COLOR)
    val lineColor: StateFlow<RGBAColor> = _lineColor.asStateFlow()
    private val _lineStyle = MutableStateFlow(LineStyle.SOLID)
    val lineStyle: StateFlow<LineStyle> = _lineStyle.asStateFlow()
    private val _lineWeight = MutableStateFlow(LineWeight.NORMAL)
    val lineWeight: StateFlow<LineWeight> = _lineWeight.asStateFlow()

    /** The line's elevation profile, once the screen's elevation fetch has one for the points. */
    val elevationProfile = MutableStateFlow<ElevationProfile?>(null)

    /**
     * Rebuilt from refreshQuickStats by both collectors; the same flow is handed to the elevation
     * timeout.
     */
    val lineStats = MutableStateFlow<List<QuickStatListItem>>(emptyList())
    /**
     * Passed into refreshQuickStats so the elevation stats read as loading while a wait is open.
     */
    internal var waitingForElevationData = false
    internal var timedOutElevationData = false
    /**
     * Held so that a new wait or a reset can cancel the pending timeout; at most one is kept.
     */
    private var elevationTimeout: Job? = null

    /** A line needs two points to be saved. */
    val saveEnabled: StateFlow<Boolean> = _linePoints.map { it.size > 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Built from saveEnabled, so the header follows the two-point rule.
     */
    val saveHeader: Flow<SpannableStringWrapper> = SpannableStringFlow(saveEnabled, this)

    /**
     * These shared flows have no replay or buffer, so emit suspends until current collectors take
     * the value, and an event emitted with no collector is dropped.
     */
    internal val _exit = MutableSharedFlow<ExitLineEvent>()
    val exit: SharedFlow<ExitLineEvent> = _exit.asSharedFlow()
    /**
     * Carries a string resource id for the message to show.
     */
    internal val _notification = MutableSharedFlow<Int>()
    val notification: SharedFlow<Int> = _notification.asSharedFlow()
    internal val _lineSaved = MutableSharedFlow<Line>()
    val lineSaved: SharedFlow<Line> = _lineSaved.asSharedFlow()

    init {
        // A StateFlow hands its current value to a new collector, so the stats are computed once
        // for the empty list at start.
        viewModelScope.launch { _linePoints.collect(LinePointsCollector(this@CreateEditLineViewModel)) }
        // filterNotNull skips the initial null, so only a real profile ends the wait.
        viewModelScope.launch { elevationProfile.filterNotNull().collect(ElevationProfileCollector(this@CreateEditLineViewModel)) }
        if (mode is EditLineMode) {
            viewModelScope.launch {
                // A failed fetch or a markup that is not a Line ends the load silently, leaving
                // _line null and the defaults in place.
                val line = markupRepository.fetchMarkupForUUID(mode.uuid).getOrNull() as? Line ?: return@launch
                loadInitialPoints(mode.uuid)
                _lineColor.value = line.lineColor
                _lineStyle.value = line.style
                _lineWeight.value = line.weight
                // Points are set after the style so the stats refresh sees the stored line; _line
                // is set last.
                _linePoints.value = initialPoints
                _line.value = line
            }
        }
    }

    /** The points sketched on the map so far (MapViewModel.sketchingPoints). */
    fun setLinePoints(points: List<ONXPoint>) {
        _linePoints.value = points
    }

    fun colorClicked(color: RGBAColor) {
        _lineColor.value = color
    }

    fun styleClicked(style: LineStyle) {
        _lineStyle.value = style
    }

    fun weightClicked(weight: LineWeight) {
        _lineWeight.value = weight
    }

    /**
     * Wraps the header span lazily with the given saving flag.
     */
    internal fun getSpannableStringGetter(savingEnabled: Boolean): SpannableStringWrapper =
        SpannableStringWrapper.ofLazySpannableString(HeaderSaveSpan(savingEnabled))

    /** Starts the wait for elevation data; after 10 s without it the stats show it timed out. */
    internal fun waitForElevationData(flow: MutableStateFlow<List<QuickStatListItem>>) {
        // Cancelling first means a new sketch restarts the wait instead of running two timeouts.
        elevationTimeout?.cancel()
        waitingForElevationData = true
        timedOutElevationData = false
        elevationTimeout = viewModelScope.launch { ElevationDataTimeout(this@CreateEditLineViewModel, flow).invoke(this) }
    }

    /**
     * Called when offline or when a profile arrives, so no later timeout can overwrite the stats.
     */
    internal fun resetElevationDataWaiters() {
        elevationTimeout?.cancel()
        elevationTimeout = null
        waitingForElevationData = false
        timedOutElevationData = false
    }

    /** Distance of the current points, then elevation gain and loss (loading, unavailable, or from the profile). */
    internal fun refreshQuickStats(waitingOnElevationData: Boolean, elevationFailed: Boolean = false): List<QuickStatListItem> {
        // Distance is always computed in metric units before the app's formatting.
        val distance = calculateDistance(_linePoints.value, UnitSystem.METRIC).getFormattedDistanceForApp()
        val profile = elevationProfile.value
        // Waiting wins over failure: waiting and failed both true still shows loading; not waiting
        // with meters null shows unavailable; 12.6 shows "13 m".
        fun elevation(meters: Float?): StringWrapper = when {
            waitingOnElevationData -> StringWrapper.ofStringRes(R.string.line_quick_stat_loading)
            elevationFailed || meters == null -> StringWrapper.ofStringRes(R.string.line_quick_stat_unavailable)
            else -> StringWrapper.ofString("${meters.roundToInt()} m")
        }
        // Order is fixed: distance, then elevation gain, then elevation loss.
        return listOf(
            QuickStatListItem(
                StringWrapper.ofStringRes(R.string.line_quick_stat_distance),
                StringWrapper.join(listOf(StringWrapper.ofString(distance.distance), distance.unitLabel), " "),
            ),
            QuickStatListItem(StringWrapper.ofStringRes(R.string.line_quick_stat_elevation_gain), elevation(profile?.elevationGain)),
            QuickStatListItem(StringWrapper.ofStringRes(R.string.line_quick_stat_elevation_loss), elevation(profile?.elevationLoss)),
        )
    }

    /** Stores the line from the sketched points with the chosen name, colour, style and weight, then closes the screen. */
    fun saveClicked(name: String?, notes: String?) {
        val points = _linePoints.value
        // Repeats the saveEnabled rule, so a call with zero or one point does nothing and emits no
        // event.
        if (points.size < 2) return
        viewModelScope.launch {
            // Null while creating, so every field below falls back to new values.
            val current = _line.value
            val now = Date()
            // The geometry comes from the current points and the colour, style and weight chosen
            // at this moment.
            val geoJson = LineCreator.generateGeoJson(points, "LineString", true, _lineWeight.value, _lineStyle.value, null, _lineColor.value)
            // The uuid keeps the stored one, else the create mode's custom id, else a random one.
            // The user id suspends until the identity flow has a user. A blank name keeps the old
            // name, so "  " over "Ridge" stays "Ridge", while empty notes clear the old notes. For
            // points at (10, 20) and (12, 18), top is 12, bottom 10, right 20 and left 18.
            val line = Line(
                uuid = current?.uuid ?: (mode as? CreateLineMode)?.customUUID ?: UUID.randomUUID().toString(),
                userUUID = current?.userUUID ?: identityClient.userFlow.filterNotNull().first().userId,
                name = name?.takeIf { it.isNotBlank() } ?: current?.name.orEmpty(),
                notes = notes ?: current?.notes.orEmpty(),
                geoJson = geoJson,
                topLatitude = points.maxOf { it.latitude },
                bottomLatitude = points.minOf { it.latitude },
                rightLongitude = points.maxOf { it.longitude },
                leftLongitude = points.minOf { it.longitude },
                created = current?.created ?: now,
                updated = now,
                isSelected = current?.isSelected ?: true,
                hasBeenShared = current?.hasBeenShared ?: false,
                isOnServer = current?.isOnServer ?: false,
                isDeleted = false,
                isAheadOfServer = true,
                permissions = current?.permissions,
                weight = _lineWeight.value,
                style = _lineStyle.value,
                lineColor = _lineColor.value,
                lastUpdatedOnServer = current?.lastUpdatedOnServer,
            )
            // State, sync and events follow only a successful save; on failure the screen stays
            // open with no event.
            markupRepository.saveMarkup(line).onSuccess {
                _line.value = line
                notifyLineSaved(line)
            }
        }
    }

    fun deleteClicked() {
        // An unsaved new line has nothing to delete, so the call is ignored.
        val line = _line.value ?: return
        viewModelScope.launch { deleteLine(line) }
    }

    /**
     * Thin wrapper over the collection repository's removal for one markup.
     */
    internal suspend fun removeFromCollection(collection: ContentCollection, uuid: String, type: MarkupType): ONXResult<ContentCollection> =
        collectionRepository.removeMarkupFromCollection(collection, uuid, type)

    /**
     * Runs for each new points list. Offline, it drops any elevation wait and marks elevation
     * unavailable. Online, it refreshes the stats with the current wait flag before starting a new
     * wait, and only when there are at least two points.
     */
    class LinePointsCollector(private val viewModel: CreateEditLineViewModel) :
        FlowCollector<List<ONXPoint>> {
        override suspend fun emit(value: List<ONXPoint>) {
            // Checks the network status once per emission; a later reconnect does nothing until
            // the points change again.
            if (viewModel.connectivityRepository.currentNetworkStatus.value == NetworkType.NOT_CONNECTED) {
                viewModel.resetElevationDataWaiters()
                viewModel.lineStats.update { _ ->
                    viewModel.refreshQuickStats(
                        waitingOnElevationData = false,
                        elevationFailed = true
                    )
                }
            } else {
                // Refresh the Quick Stats with the current elevation wait state.
                viewModel.lineStats.update {
                    viewModel.refreshQuickStats(
                        waitingOnElevationData = viewModel.waitingForElevationData
                    )
                }

                // Only attempt to fetch elevation profile if we have more than one point.
                if (value.size > 1) {
                    // Sets the wait flag after this refresh, so the loading state appears only
                    // once the timeout flow or a later refresh updates the stats.
                    viewModel.waitForElevationData(viewModel.lineStats)
                }
            }
        }
    }

    /**
     * A profile arriving closes any wait and rebuilds the stats from elevationProfile.value, which
     * is the profile just emitted.
     */
    class ElevationProfileCollector(private val viewModel: CreateEditLineViewModel) :
        FlowCollector<ElevationProfile> {
        override suspend fun emit(value: ElevationProfile) {
            viewModel.resetElevationDataWaiters()
            viewModel.lineStats.emit(
                viewModel.refreshQuickStats(
                    waitingOnElevationData = false
                )
            )
        }
    }

    suspend fun loadInitialPoints(markupId: String) {
        // A failed fetch yields an empty list, which keeps saving disabled.
        initialPoints = markupRepository.fetchLinePoints(markupId).getOrNull() ?: emptyList()
    }

    suspend fun exitWithoutSaving(line: Line) {
        // Hands back the given line as an edit exit with no save or sync.
        _exit.emit(ExitLineEvent(line, isForCreate = false))
    }

    /**
     * The line is marked deleted locally before the sync is queued, and the exit event carries no
     * line.
     */
    suspend fun deleteLine(line: Line) {
        markupRepository.setMarkupDeleted(line)
        synchronizer.syncMarkup(line)
        // The exit is emitted on the main dispatcher after the sync call returns.
        withContext(mainDispatcher) { _exit.emit(ExitLineEvent(isForCreate = isForCreate)) }
    }

    /**
     * Sync, the saved message, the saved line and then the exit are emitted in that order, each
     * waiting for its collectors, so the close request comes last.
     */
    suspend fun notifyLineSaved(updatedLine: Line) {
        synchronizer.syncMarkup(updatedLine)
        _notification.emit(R.string.line_saved)
        _lineSaved.emit(updatedLine)
        _exit.emit(ExitLineEvent(line = updatedLine, isForCreate = isForCreate))
    }

    // Starts one removal per collection and returns the pending results.
    private fun CoroutineScope.removeCollections(collectionsToRemove: List<ContentCollection>, line: Line) = collectionsToRemove.map {
        // Each removal runs as its own async child of the receiver scope, so the caller must await
        // the list; lines are removed under MarkupType.DISTANCE.
        async { removeFromCollection(it, line.uuid, MarkupType.DISTANCE) }
    }
}
