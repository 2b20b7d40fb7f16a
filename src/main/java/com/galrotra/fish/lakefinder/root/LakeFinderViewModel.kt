package com.galrotra.fish.lakefinder.root

import androidx.lifecycle.ViewModel
import com.galrotra.fish.domain.Location
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The lake finder's state and the map actions of its list. No lake source is bound in this build
 * (the lake finder repository's GraphQL implementation is out), so the list stays [LakeFinderState.Empty].
 */
@HiltViewModel
class LakeFinderViewModel @Inject constructor(
    private val mapRepository: MapRepository,
    private val searchThisAreaButtonService: SearchThisAreaButtonService,
) : ViewModel() {

    private val _state = MutableStateFlow<LakeFinderState>(LakeFinderState.Empty())
    val state: StateFlow<LakeFinderState> = _state.asStateFlow()

    private val _isLakeFinderVisible = MutableStateFlow(false)

    /** True while the bottom sheet shows the lake finder (expanded or half expanded). */
    val isLakeFinderVisible: StateFlow<Boolean> = _isLakeFinderVisible.asStateFlow()

    fun setLakeFinderIsVisible(visible: Boolean) {
        _isLakeFinderVisible.value = visible
    }

    fun onAction(action: Action) {
        when (action) {
            Action.DoNotShowSearchThisArea -> searchThisAreaButtonService.showSTA(false)
            is Action.CenterMapOnLake -> mapRepository.setCameraPosition(
                ONXCameraPosition.Bounds(
                    ONXEnvelope(
                        ONXPoint(action.boundingBox.bottom, action.boundingBox.left),
                        ONXPoint(action.boundingBox.top, action.boundingBox.right),
                    ),
                ),
            )
        }
    }

    sealed interface Action {
        data object DoNotShowSearchThisArea : Action

        data class CenterMapOnLake(val boundingBox: ONXBoundingBox, val location: Location) : Action
    }
}
