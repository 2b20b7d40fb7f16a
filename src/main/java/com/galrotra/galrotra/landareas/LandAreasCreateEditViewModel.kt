package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.Identifier
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.domain.useCase.folders.CreateCollectionUseCase
import com.galrotra.galrotra.landareas.usecases.ProvideLandAreaSketcherUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaSection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import java.time.ZonedDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toPersistentList

/**
 * Holds the land area being created or edited ([state]): its name, whether a parcel is being sketched,
 * and the flow's dialogs and toasts; edits of a saved land area are stored by LandAreasViewModel.
 * While sketching, taps on the map ([handleMapTap]) outline a parcel, drawn by the map's land-area
 * sketcher; [saveLandArea] stores a new land area with its own land-area folder.
 */
@HiltViewModel
class LandAreasCreateEditViewModel @Inject constructor(
    private val landAreasRepository: LandAreasRepository,
    private val mapRepository: MapRepository,
    private val createCollection: CreateCollectionUseCase,
    private val userRepository: UserRepository,
) : ViewModel() {

    private val sketcher get() = ProvideLandAreaSketcherUseCase(mapRepository)()

    /** The corners of the parcel being sketched, in the order tapped. */
    private val sketchPoints = mutableListOf<Point>()

    private val _state = MutableStateFlow(LandAreasCreateEditState())
    val state: StateFlow<LandAreasCreateEditState> = _state.asStateFlow()

    fun updateName(name: String) {
        _state.update { it.copy(metadata = it.metadata.copy(name = name)) }
    }

    fun updateOwnership(ownership: LandAreasOwnershipType) {
        _state.update { it.copy(metadata = it.metadata.copy(ownership = ownership)) }
    }

    fun updateIsSketching(isSketching: Boolean) {
        _state.update { it.copy(isSketching = isSketching) }
    }

    fun hidePublicLandToast() {
        _state.update { it.copy(showLandUnavailableToast = null) }
    }

    fun clearUnavailableToast() {
        _state.update { it.copy(showLandUnavailableToast = null) }
    }

    fun dismissEnablePrivateLandDialog() {
        _state.update { it.copy(showEnablePrivateLandDialog = false) }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(errorDialog = null) }
    }

    /** Drops [parcel] from the parcels of the land area being edited (stored on save). */
    fun removeParcel(parcel: LandAreaSectionDisplay) {
        _state.update { state -> state.copy(selectedParcels = state.selectedParcels.filterNot { it.id == parcel.uuid }) }
    }

    fun onParcelRemoveError() {
        _state.update { it.copy(errorDialog = LandAreaErrorDialog.PARCEL_REMOVE_ERROR) }
    }

    /**
     * Starts editing the saved land area [display]: its details, and its stored parcels once they
     * are read.
     */
    fun setLandAreaForEdit(display: LandAreaDisplay) {
        _state.value = LandAreasCreateEditState(
            metadata = LandAreaMetadataDisplay(
                name = display.name,
                ownership = display.ownership,
                species = display.species.toPersistentList(),
                notes = display.notes.orEmpty(),
            ),
            landAreaId = display.uuid,
            isLoading = true,
        )
        viewModelScope.launch {
            val sections = landAreasRepository.fetchLandAreaLocally(display.uuid).first()?.sections.orEmpty()
            _state.update { if (it.landAreaId == display.uuid) it.copy(selectedParcels = sections, isLoading = false) else it }
        }
    }

    /** Whether the edits differ from the saved land area [saved] (its details or its parcels). */
    fun areaHasChanges(saved: LandAreaDisplay?): Boolean {
        if (saved == null) return false
        val state = _state.value
        return state.metadata.name != saved.name ||
            state.metadata.notes != saved.notes.orEmpty() ||
            state.metadata.ownership != saved.ownership ||
            state.metadata.species != saved.species ||
            (!state.isLoading && state.selectedParcels.map { it.id } != saved.parcels.map { it.uuid })
    }

    /**
     * A map tap at the screen position ([x], [y]): while sketching it adds a corner to the sketched
     * parcel (from the third corner on, the parcel is one of the selected parcels) and is consumed;
     * otherwise it is left to the map (false).
     */
    fun handleMapTap(x: Float, y: Float): Boolean {
        if (!_state.value.isSketching) return false
        val point = mapRepository.toONXPointFromTapXY(x, y) ?: return true
        sketchPoints += Point.fromLngLat(point.longitude, point.latitude)
        if (sketchPoints.size < 3) return true
        val polygon = Polygon.fromLngLats(listOf(sketchPoints + sketchPoints.first()))
        val parcel = LandAreaSection(
            id = SKETCH_PARCEL_ID,
            name = null,
            geometry = MultiPolygon.fromPolygon(polygon),
            area = TurfMeasurement.area(polygon),
            perimeter = TurfMeasurement.length(polygon, TurfConstants.UNIT_METERS),
            surveyTime = ZonedDateTime.now().toString(),
            counties = null,
            leaseInfos = null,
            states = null,
            taxInformation = null,
            tapPoint = sketchPoints.first(),
        )
        _state.update { state -> state.copy(selectedParcels = state.selectedParcels.filterNot { it.id == SKETCH_PARCEL_ID } + parcel) }
        val sketch = _state.value.copy(landAreaId = _state.value.landAreaId ?: SKETCH_PARCEL_ID)
            .toLandArea(null, null, emptyList(), emptyList(), listOfNotNull(parcel.geometry))
        if (sketch != null) {
            sketcher.startSketcher()
            sketcher.updateSketcher(sketch)
        }
        return true
    }

    /**
     * Saves the land area being created, with its selected parcels, in a new land-area folder named
     * like it, owned by the signed-in user; [LandAreasCreateEditState.savedAreaId] then holds its id.
     * Nothing is saved without parcels or when the folder can't be made.
     */
    suspend fun saveLandArea() {
        val state = _state.value
        if (state.selectedParcels.isEmpty()) return
        val folder = createCollection(state.metadata.name, isLandAreaCollection = true) ?: return
        val landAreaId = Identifier.newULID()
        val landArea = state.copy(landAreaId = landAreaId).toLandArea(
            folder.uuid,
            state.metadata.ownership?.takeUnless { it == LandAreasOwnershipType.NONE }?.name,
            emptyList(),
            state.metadata.species.map { LandAreaGameType("", it.name, it.slug) },
            state.selectedParcels.mapNotNull { it.geometry },
        )?.copy(createdBy = userRepository.currentUserIdOrEmpty) ?: return
        landAreasRepository.updateLandAreasLocally(listOf(landArea))
        sketchPoints.clear()
        _state.update { it.copy(savedAreaId = landAreaId, isSketching = false) }
    }

    /** Ends the create/edit flow, dropping whatever was not saved. */
    fun stopLandAreaCreation() {
        sketchPoints.clear()
        sketcher.stopSketcher()
        _state.value = LandAreasCreateEditState()
    }

    private companion object {
        /** The id of the parcel being sketched among the selected parcels. */
        const val SKETCH_PARCEL_ID = "sketch"
    }
}
