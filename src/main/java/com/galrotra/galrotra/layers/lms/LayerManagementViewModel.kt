/*
 * Holds the state of a layer debug card as a StateFlow that starts hidden with no layers. When the
 * client's phase-2 flag is set, init collects user layers from the repository and re-emits the
 * state with those layers grouped by tag id, keeping the current visibility. toggleLayer passes a
 * single layer's visibility change to the repository, and navigateBackToMainPage hides the card
 * but keeps the layers.
 */
package com.galrotra.galrotra.layers.lms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.UserLayer

@HiltViewModel
class LayerManagementViewModel @Inject constructor(private val lmsClient: LmsClient) : ViewModel() {

    var labelText: String = "layers"
        private set

    private val _showLayerManagementDebugCard = MutableStateFlow(
        LayerManagementState(
            false,
            labelText,
            emptyMap()
        )
    )
    val showLayerManagementDebugCard: StateFlow<LayerManagementState> = _showLayerManagementDebugCard

    init {
        // With the flag off nothing is collected, so the layer map stays empty.
        if (lmsClient.isUsePhase2Plugin)
        viewModelScope.launch {
            lmsClient.lmsRepository.getUserLayers().collect { layers ->
                _showLayerManagementDebugCard.emit(
                    LayerManagementState(
                        _showLayerManagementDebugCard.value.isVisible,
                        labelText,
                        buildLayerMap(layers)
                    )
                )
            }
        }
    }

    suspend fun toggleLayer(layerID: String, show: Boolean) {
        if (!lmsClient.isUsePhase2Plugin) return

        val params = setOf(layerID)
        lmsClient.lmsRepository.toggleLayerVisibility(params, show)
    }
    /**
     * Emits a hidden state while reusing the current layer map, so the map does not need
     * rebuilding.
     */
    suspend fun navigateBackToMainPage() = _showLayerManagementDebugCard.emit(
        LayerManagementState(
            false,
            labelText,
            _showLayerManagementDebugCard.value.userLayers
        )
    )

    // Function to build the map of layers
    fun buildLayerMap(userLayers: List<UserLayer>): Map<String, List<UserLayer>> {
        // A layer goes under every one of its tags, in input order, and a layer with no tags is
        // left out; for A{t1,t2} and B{t1} the result is {t1:[A,B], t2:[A]}.
        val layerMap = mutableMapOf<String, MutableList<UserLayer>>()

        userLayers.forEach { userLayer ->
            userLayer.tags.forEach { tag ->
                if (!layerMap.containsKey(tag.tagId)) {
                    layerMap[tag.tagId] = mutableListOf(userLayer)
                } else {
                    layerMap[tag.tagId]?.add(userLayer)
                }
            }
        }

        return layerMap
    }
}
