/*
 * Holds the state of the create-or-edit-area screen as flows the screen observes: the sketched
 * points, the line and fill colors, the line style and weight, the folders, and the stored area.
 * In edit mode, init loads the stored area, its points, folders and camera target into that state,
 * and the click handlers and setAreaPoints change it afterwards. saveClicked builds a fresh Area
 * from the current state, keeps the identity and server fields of the loaded area, stores it, and
 * only on success hands off to SaveAreaAndExit. deleteClicked and discardConfirmed hand off to
 * their own helper objects. The event flows and folder fields are internal, so other code in the
 * module can emit into them.
 */
package com.galrotra.galrotra.markups.area

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.removeMarkupFromCollection
import com.galrotra.common.result.ONXResult
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.ui.string.SpannableStringWrapper
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.LineTypeListItem
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.usercreatedcontent.domain.repository.CollectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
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
import kotlinx.coroutines.launch
import com.galrotra.galrotra.markups.details.MarkupStatHelper
import com.galrotra.galrotra.markups.details.QuickStatListItem

/**
 * Creates or edits one area from the points sketched on the map. The mode ([EditAreaMode], else a
 * new area) comes in the "mode" argument of the screen; the area is stored through the app's markup
 * repository and queued for sync on save and on delete.
 */
@HiltViewModel
class CreateEditAreaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val wrapperMarkupRepository: WrapperMarkupRepository,
    internal val synchronizer: Synchronizer,
    private val collectionRepository: CollectionRepository,
    private val identityClient: IdentityClient,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    internal val markupStatHelper: MarkupStatHelper,
) : ViewModel() {

    /** [area] is null when the area was deleted or never saved. */
    data class ExitAreaEvent(
        val area: Area? = null,
        val isForCreate: Boolean = false,
    )

    /**
     * Read from the "mode" key. A missing value (null) or any mode other than EditAreaMode means a
     * new area.
     */
    private val mode: CreateEditAreaMode? = savedStateHandle["mode"]
    /**
     * Fixed at construction and never changed, so it stays false in edit mode even if loading the
     * area fails.
     */
    val isForCreate: StateFlow<Boolean> = MutableStateFlow(mode !is EditAreaMode)

    /**
     * Stays null until the edit-mode load finishes or a save succeeds. saveClicked takes the uuid,
     * owner and server fields from it, and deleteClicked does nothing while it is null.
     */
    private val _area = MutableStateFlow<Area?>(null)
    val area: StateFlow<Area?> = _area.asStateFlow()

    /**
     * Replaced as a whole by setAreaPoints or the edit-mode load. Both saveEnabled and quickStats
     * follow it.
     */
    private val _areaPoints = MutableStateFlow<List<ONXPoint>>(emptyList())
    val areaPoints: StateFlow<List<ONXPoint>> = _areaPoints.asStateFlow()

    /** The sketched area's size and perimeter. */
    val quickStats: Flow<List<QuickStatListItem>> = QuickStatsFlow(_areaPoints, this)

    /**
     * These are the defaults for a new area. In edit mode, init overwrites them before it sets the
     * points and the area.
     */
    private val _lineColor = MutableStateFlow(Area.DEFAULT_COLOR)
    val lineColor: StateFlow<RGBAColor> = _lineColor.asStateFlow()
    private val _fillColor = MutableStateFlow(MultiPointMarkup.DEFAULT_FILL_COLOR)
    val fillColor: StateFlow<RGBAColor> = _fillColor.asStateFlow()
    private val _lineStyle = MutableStateFlow(LineStyle.SOLID)
    val lineStyle: StateFlow<LineStyle> = _lineStyle.asStateFlow()
    /**
     * Has no public StateFlow of its own; it is exposed only through lineWeightItems.
     */
    private val _lineWeight = MutableStateFlow(LineWeight.NORMAL)

    /**
     * Every LineWeight entry, in declaration order.
     */
    internal val lineWeightResources: List<LineWeight> = LineWeight.entries
    val lineWeightItems: Flow<List<LineTypeListItem.LineWeight>> = LineWeightItemsFlow(_lineWeight, this)

    /** An area needs three points to be saved. */
    val saveEnabled: StateFlow<Boolean> = _areaPoints.map { it.size > 2 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Both follow saveEnabled, which is started eagerly in viewModelScope. They therefore track
     * the point count from the start and begin at false.
     */
    val saveHeader: Flow<SpannableStringWrapper> = HeaderSaveSpanFlow(saveEnabled)
    val isSaveDisabled: Flow<Boolean> = IsDisabledFlow(saveEnabled)

    /**
     * No replay and no buffer: an exit emitted while nothing collects is dropped.
     */
    internal val _exit = MutableSharedFlow<ExitAreaEvent>()
    val exit: SharedFlow<ExitAreaEvent> = _exit.asSharedFlow()
    internal val _notification = MutableSharedFlow<Int>()
    val notification: SharedFlow<Int> = _notification.asSharedFlow()
    internal val _areaSaved = MutableSharedFlow<Area>()
    val areaSaved: SharedFlow<Area> = _areaSaved.asSharedFlow()

    /**
     * replay = 1 keeps the camera target from the edit-mode load, so a collector that subscribes
     * after the load still moves the camera.
     */
    private val _cameraPositionRequested = MutableSharedFlow<Area>(replay = 1)
    val cameraPositionRequested: SharedFlow<Area> = _cameraPositionRequested.asSharedFlow()

    /** The folders the area was in when the screen opened, and the folders it is in now. */
    internal var initialCollections: Set<ContentCollection> = emptySet()
    /**
     * In create mode, init leaves both of these empty.
     */
    internal val _collections = MutableStateFlow<Set<ContentCollection>>(emptySet())

    init {
        // Only edit mode loads anything. Create mode starts from the defaults and an empty point
        // list.
        if (mode is EditAreaMode) {
            viewModelScope.launch {
                // If the fetch fails or the markup is not an Area, the load stops here and the
                // defaults stay in place.
                val area = wrapperMarkupRepository.fetchMarkupForUUID(mode.uuid).getOrNull() as? Area ?: return@launch
                _lineColor.value = area.lineColor
                _fillColor.value = area.fillColor
                _lineStyle.value = area.style
                _lineWeight.value = area.weight
                // A failed point fetch gives an empty list, which keeps save disabled.
                _areaPoints.value = wrapperMarkupRepository.fetchAreaPoints(mode.uuid).getOrNull().orEmpty()
                // Set after the styling and the points, so an observer of area already sees the
                // loaded styling.
                _area.value = area
                // When the folder fetch fails, the folder state stays empty.
                wrapperMarkupRepository.fetchCollectionsForMarkup(mode.uuid).getOrNull()?.let(AreaCollectionsUpdate(this@CreateEditAreaViewModel))
                // A null target emits nothing. Otherwise the replayed value waits for the map.
                CameraPositionRequested().invoke(mode, area)?.let { _cameraPositionRequested.emit(it) }
            }
        }
    }

    internal fun send(event: AnalyticsEvent) = sendAnalyticsEventUseCase(event)

    /** The points sketched on the map so far (MapViewModel.sketchingPoints). */
    fun setAreaPoints(points: List<ONXPoint>) {
        // For example, two points keep save disabled, and a third point enables it.
        _areaPoints.value = points
    }

    /**
     * These handlers change only the selection. Nothing is stored until saveClicked reads it.
     */
    fun colorClicked(color: RGBAColor) {
        _lineColor.value = color
    }

    fun fillColorClicked(color: RGBAColor) {
        _fillColor.value = color
    }

    fun styleClicked(style: LineStyle) {
        _lineStyle.value = style
    }

    fun weightClicked(weight: LineWeight) {
        _lineWeight.value = weight
    }

    /** Stores the area from the sketched points with the chosen name and styling, then closes the screen. */
    fun saveClicked(name: String?, notes: String?) {
        // The points are captured at the click, so sketching that continues during the save does
        // not change the saved shape. The styling is read later, when the coroutine runs.
        val points = _areaPoints.value
        // Matches saveEnabled: fewer than three points do nothing.
        if (points.size < 3) return
        viewModelScope.launch {
            // A null value means a new area. It then gets a random uuid, the signed-in user, a
            // creation time of now, isSelected true, and hasBeenShared and isOnServer false.
            val current = _area.value
            // One Date serves as both created and updated, so a new area has equal timestamps.
            val now = Date()
            val geoJson = AreaCreator.generateGeoJson(points, "Polygon", true, _lineWeight.value, _lineStyle.value, _fillColor.value, _lineColor.value)
            // A blank name keeps the stored name: "  " with a stored name of "Ridge" saves
            // "Ridge". Null notes keep the stored notes, but "" clears them. The bounds are the
            // extremes of the points: latitudes 45.1, 45.3 and 45.2 give a top of 45.3 and a
            // bottom of 45.1. Every save sets isAheadOfServer to true and isDeleted to false. For
            // a new area, the user id waits for the first non-null user.
            val area = Area(
                uuid = current?.uuid ?: UUID.randomUUID().toString(),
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
                fillColor = _fillColor.value,
                lineColor = _lineColor.value,
                lastUpdatedOnServer = current?.lastUpdatedOnServer,
            )
            // On failure nothing happens: no event is sent and the screen stays open.
            wrapperMarkupRepository.saveMarkup(area).onSuccess {
                // Updated before the hand-off, so a later save reuses the same uuid and creation
                // time.
                _area.value = area
                SaveAreaAndExit(this@CreateEditAreaViewModel, area).invoke()
            }
        }
    }

    fun deleteClicked() {
        // Returns early for an area that was never saved or has not loaded yet.
        val area = _area.value ?: return
        viewModelScope.launch { DeleteAreaAndExit(this@CreateEditAreaViewModel, area).invoke() }
    }

    /** Leaves without saving, once the user confirmed the discard. */
    fun discardConfirmed(action: AnalyticsEvent.MarkupCrudAction) {
        // In create mode before any save, the helper receives a null area.
        viewModelScope.launch { AlertDiscardConfirmed(this@CreateEditAreaViewModel, action, _area.value).invoke() }
    }

    /**
     * Delegates to the collection repository's removeMarkupFromCollection and returns its result
     * unchanged.
     */
    internal suspend fun removeFromCollection(collection: ContentCollection, uuid: String, type: MarkupType): ONXResult<ContentCollection> =
        collectionRepository.removeMarkupFromCollection(collection, uuid, type)
}
