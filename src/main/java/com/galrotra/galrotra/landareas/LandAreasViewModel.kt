package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.landareas.presentation.composables.actions.LandAreaActionBuilder
import com.galrotra.galrotra.landareas.usecases.autocapturework.WorkProgress
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.combine
import com.galrotra.galrotra.landareas.usecases.ProvideLandAreaLayerPluginUseCase
import com.galrotra.galrotra.landareas.usecases.ProvideLandAreaSketcherUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.mapbox.geojson.MultiPolygon
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The land area shown on the details screen ([currentLandArea], read from [LandAreasRepository])
 * as the details screen shows it ([selectedDisplayState]) and whether it is being edited; saves,
 * deletes and removes parcels of stored land areas.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class LandAreasViewModel @Inject constructor(
    private val landAreasRepository: LandAreasRepository,
    private val viewerRepository: ViewerRepository,
    private val userUnits: UserUnitsUseCase,
    private val mapRepository: MapRepository,
    splitSDKProvider: SplitSDKProvider,
    connectivityUtils: ConnectivityUtils,
) : ViewModel() {

    private val currentLandAreaId = MutableStateFlow<String?>(null)

    val currentLandArea: StateFlow<LandArea?> = currentLandAreaId
        .flatMapLatest { id -> id?.let { landAreasRepository.fetchLandAreaLocally(it) } ?: flowOf(null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** [currentLandArea] in the user's units, owned when the signed-in user created it. */
    val selectedDisplayState: StateFlow<LandAreaDisplay?> = currentLandArea
        .map { it?.toDisplay(viewerRepository.userId, userUnits()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val actionBuilder = LandAreaActionBuilder(splitSDKProvider, connectivityUtils)

    /** The details screen's action buttons for the shown land area (whether the viewer owns it). */
    val actions: StateFlow<ActionsWidgetState> = actionBuilder.state

    /** Whether the shown land area is still being read. */
    val loadStack: StateFlow<Boolean> = combine(currentLandAreaId, selectedDisplayState) { id, shown -> id != null && shown == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The land area's capture of its markups in the background; none runs here. */
    val backgroundWorkProgress: StateFlow<WorkProgress?> = MutableStateFlow(null)

    /** Who the shown land area is shared with; no share of a land area is read here. */
    val currentShareWithUsers: StateFlow<List<SharedWithUser>> = MutableStateFlow(emptyList())

    init {
        viewModelScope.launch {
            selectedDisplayState.collect { display -> display?.let { actionBuilder.update(it.viewerOwned, true) } }
        }
    }

    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing.asStateFlow()

    private val _selectedTabIndex = MutableStateFlow(0)

    private val _navigationRequests = MutableSharedFlow<NavigationAction>(extraBufferCapacity = 1)

    /** Where the screen asked to go ([LandAreasUIEvent.NavigationRequested]); the host navigates. */
    val navigationRequests: SharedFlow<NavigationAction> = _navigationRequests.asSharedFlow()

    /** Shows [landAreaId]; null closes the shown one, and the land areas highlighted on the map by the taps that opened them go plain. */
    fun updateCurrentLandArea(landAreaId: String?) {
        if (landAreaId == null) ProvideLandAreaLayerPluginUseCase(mapRepository)().clearHighlights()
        currentLandAreaId.value = landAreaId
    }

    fun startEdit(landAreaId: String) {
        currentLandAreaId.value = landAreaId
        _isEditing.value = true
    }

    fun stopEdit() {
        _isEditing.value = false
    }

    fun setSelectedTabIndex(index: Int) {
        _selectedTabIndex.value = index
    }

    /** Outlines [section]'s parcel on the map; null clears the outline. */
    fun highlightParcel(section: LandAreaSectionDisplay?) {
        ProvideLandAreaSketcherUseCase(mapRepository)().highlightParcel(section?.geometry)
    }

    /** The screens' marketing events; no analytics event is declared for them, so they are logged. */
    fun handleMarketingEvent(event: LandAreasMarketingEvent) {
        Timber.d("Land areas: %s", event)
    }

    fun handleUIEvent(event: LandAreasUIEvent) {
        when (event) {
            is LandAreasUIEvent.NavigationRequested -> _navigationRequests.tryEmit(event.action)
        }
    }

    /** An edit was left, [confirmed] through the discard dialog or not; no analytics event is declared for it, so it is logged. */
    fun sendEditDiscardEvent(confirmed: Boolean, landAreaId: String?) {
        Timber.d("Land area %s: edit discarded (confirmed %s)", landAreaId, confirmed)
    }

    /** An edit of [landArea] was saved; logged like the discard. */
    fun sendEditSavedEvent(landArea: LandArea) {
        Timber.d("Land area %s: edit saved", landArea.ulid)
    }

    /** Stores [landArea] in place of the saved one with its ulid, which keeps its creator and creation time. */
    suspend fun updateLandArea(landArea: LandArea) {
        val saved = landAreasRepository.fetchLandAreaLocally(landArea.ulid).first()
        val edited = saved?.let { landArea.copy(createdAt = it.createdAt, createdBy = it.createdBy) } ?: landArea
        landAreasRepository.updateLandAreasLocally(listOf(edited))
    }

    /**
     * Removes the parcel [sectionId] from the stored land area [landAreaId]; false when the area
     * or the parcel is not stored.
     */
    suspend fun deleteLandAreaSection(sectionId: String, landAreaId: String): Boolean {
        val landArea = landAreasRepository.fetchLandAreaLocally(landAreaId).first() ?: return false
        if (landArea.sections.none { it.id == sectionId }) return false
        val sections = landArea.sections.filterNot { it.id == sectionId }
        landAreasRepository.updateLandAreasLocally(
            listOf(
                landArea.copy(
                    sections = sections,
                    geometry = MultiPolygon.fromPolygons(sections.flatMap { it.geometry?.polygons().orEmpty() }),
                    totalArea = sections.sumOf { it.area ?: 0.0 },
                    totalPerimeter = sections.sumOf { it.perimeter ?: 0.0 },
                ),
            ),
        )
        return true
    }

    /** Deletes the land area [landAreaId] from the store. */
    fun deleteLandArea(
        landAreaId: String,
        collectionId: String?,
        viewerOwned: Boolean,
        sectionCount: Int,
        huntTypes: String,
        hasNotes: Boolean,
    ) {
        viewModelScope.launch {
            landAreasRepository.deleteLandAreasLocally(listOf(landAreaId))
            if (currentLandAreaId.value == landAreaId) currentLandAreaId.value = null
        }
    }
}
