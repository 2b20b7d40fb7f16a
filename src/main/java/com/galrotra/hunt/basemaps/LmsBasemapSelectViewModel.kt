/*
 * Holds the state of the basemap picker sheet and carries out its choices against the layer
 * management repository. The open/closed flag lives in a MutableStateFlow, and a derived StateFlow
 * built from it is started eagerly in viewModelScope. sheetState combines the user's layers, the
 * online state and a caller-supplied 3D flag, and re-emits whenever any of them changes.
 * selectBasemap and toggleImagery screen out invalid requests synchronously and then send the
 * visibility changes from a coroutine. The repository's layer flows are expected to echo those
 * changes back through sheetState.
 */
package com.galrotra.hunt.basemaps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.hunt.basemaps.ui.imagery.state.BasemapImageryState
import com.galrotra.hunt.basemaps.ui.selection.state.BasemapSelectionState
import com.galrotra.hunt.basemaps.ui.state.LmsBasemapSelectBottomSheetVisibilityState
import com.galrotra.hunt.basemaps.ui.state.LmsBasemapSelectSheetState
import com.galrotra.hunt.basemaps.ui.util.HuntBasemapUIMapper.mapToBasemapImageryStates
import com.galrotra.hunt.basemaps.ui.util.HuntBasemapUIMapper.mapToBasemapSelectionStates
import dagger.hilt.android.lifecycle.HiltViewModel
import galrotra.layermanagementservice.api.LmsClient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The layer-management basemap picker (phase 2 plugin): whether its bottom sheet shows, the service's basemaps and
 * imagery toggles it lists, and choosing them. A basemap or imagery the member has no access to is not turned on.
 */
@HiltViewModel
class LmsBasemapSelectViewModel @Inject constructor(
    private val lmsClient: LmsClient,
    private val connectivity: ConnectivityUtils,
) : ViewModel() {

    /**
     * Single source of truth for whether the sheet is open; only showBasemapSelectBottomSheet
     * writes it.
     */
    private val _basemapSelectBottomSheetShown = MutableStateFlow(false)
    /**
     * Read-only view for collectors, so that outside code cannot set the flag.
     */
    val basemapSelectBottomSheetShown: StateFlow<Boolean> = _basemapSelectBottomSheetShown.asStateFlow()

    /** The sheet's visibility as MainActivity's LmsBasemapSelectCollector takes it. */
    val bottomSheetVisibilityState: StateFlow<LmsBasemapSelectBottomSheetVisibilityState> = basemapSelectBottomSheetShown
        .map { LmsBasemapSelectBottomSheetVisibilityState(isVisible = it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LmsBasemapSelectBottomSheetVisibilityState())

    /** What the sheet shows: the service's basemaps and imagery toggles, the map's mode (0 2D, 1 3D), the connection. */
    fun sheetState(terrain3d: Flow<Boolean>): Flow<LmsBasemapSelectSheetState> =
        combine(lmsClient.lmsRepository.getUserLayers(), connectivity.onlineFlow, terrain3d) { layers, online, is3d ->
            LmsBasemapSelectSheetState(
                mapModeIndex = if (is3d) 1 else 0,
                isOnline = online,
                basemapSelections = layers.mapToBasemapSelectionStates(),
                imageries = layers.mapToBasemapImageryStates(),
            )
        }

    /**
     * Setting the same value twice emits nothing new, because StateFlow drops equal values.
     */
    fun showBasemapSelectBottomSheet(show: Boolean) {
        _basemapSelectBottomSheetShown.value = show
    }

    /** Turns [basemap] on and the other basemaps off. */
    fun selectBasemap(basemap: BasemapSelectionState) {
        // Unavailable basemaps cannot be turned on, and choosing the basemap that is already on
        // would change nothing, so both cases return before any repository call.
        if (!basemap.isAvailable || basemap.isSelected) return
        // Runs in viewModelScope, so the writes are cancelled if the view model is cleared before
        // they finish.
        viewModelScope.launch {
            val repository = lmsClient.lmsRepository
            // Takes one snapshot of the basemaps tag's layers rather than observing them. If the
            // flow ends without emitting, the set is empty and only the chosen basemap is switched
            // on. The chosen id is excluded so that it is not switched off.
            val others = repository.getUserLayersForTagIdFlow(BASEMAPS_TAG).firstOrNull().orEmpty()
                .filter { it.layerOn && it.userLayerId != basemap.id }.map { it.userLayerId }.toSet()
            // Others go off before the chosen one goes on, so this call never leaves two basemaps
            // on at once.
            repository.toggleLayerVisibility(others, false)
            // Turns the chosen basemap on last; the sheet sees this once the layer flows emit
            // again.
            repository.toggleLayerVisibility(setOf(basemap.id), true)
        }
    }

    /**
     * Sets one imagery layer's visibility in the layer management service.
     */
    fun toggleImagery(imagery: BasemapImageryState, on: Boolean) {
        // Only turning on is screened. A promo or unavailable imagery returns early when on is
        // true, while on = false always reaches the repository.
        if (on && (imagery.isPromo || !imagery.isAvailable)) return
        // Sends a one-id set; the displayed switch updates only when the user layers flow emits
        // the new state.
        viewModelScope.launch { lmsClient.lmsRepository.toggleLayerVisibility(setOf(imagery.id), on) }
    }

    /**
     * Private constants of the picker.
     */
    private companion object {
        /**
         * Tag id whose layers count as basemaps, meaning the set in which selectBasemap keeps
         * exactly one layer on.
         */
        const val BASEMAPS_TAG = "basemaps"
    }
}
