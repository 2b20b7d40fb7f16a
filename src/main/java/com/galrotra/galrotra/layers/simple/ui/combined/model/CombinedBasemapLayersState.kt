package com.galrotra.galrotra.layers.simple.ui.combined.model

import com.galrotra.galrotra.layers.simple.ui.combined.component.CombinedLayerListState
import com.galrotra.galrotra.variantconfig.VariantConfigContract

/**
 * State for the combined basemap layers sheet
 */
data class CombinedBasemapLayersState(
    val page: CombinedBasemapLayersPage = CombinedBasemapLayersPage.MAIN,
    val sheetTitle: Int? = null,
    val modeSpecificHeaderId: Int? = null,
    val modeSpecificLayersListState: CombinedLayerListState? = null,
    val otherLayersListState: CombinedLayerListState? = null,
    val conditionsLayersListState: CombinedLayerListState? = null,
    val cellCoverageLayersListState: CombinedLayerListState? = null,
    val layerDetailsState: CombinedLayerDetailsState? = null,
)

/**
 * Helper to toggle a layer's checked state.
 * If the layer details page shows another layer of the same exclusive group and the layer is being checked,
 * the shown layer is unchecked.
 */
fun CombinedBasemapLayersState.withLayerToggled(
    layerId: Int,
    visible: Boolean,
): CombinedBasemapLayersState {
    // If toggling the currently viewed layer details
    val updatedDetailsState = layerDetailsState?.let {
        if (it.layer.value == layerId) {
            // Only this details copy is unchecked for the exclusive group; list entries of other
            // layers in that group keep their state.
            it.copy(isChecked = visible)
        } else if (visible && areLayersInExclusiveGroup(it.layer.value, layerId)) {
            // Uncheck the currently viewed layer if toggling from another layer
            it.copy(isChecked = false)
        } else {
            it
        }
    }

    // Check each list state and update the first one that contains the layer
    modeSpecificLayersListState?.let { state ->
        if (state.layers?.any { it.title == layerId } == true) {
            // layers is non-null here because any() returned true; every entry with this title is
            // updated, not only the first.
            val updatedLayers = state.layers.map { layer ->
                if (layer.title == layerId) {
                    layer.copy(isChecked = visible)
                } else {
                    layer
                }
            }
            // Only the first list holding the layer changes. The search order is mode-specific,
            // conditions, cell coverage, then other. The new details state survives only when some
            // list matched.
            return copy(
                modeSpecificLayersListState = state.copy(layers = updatedLayers),
                layerDetailsState = updatedDetailsState,
            )
        }
    }

    // Conditions is searched before the other layers list, unlike the field order in the state
    // class.
    conditionsLayersListState?.let { state ->
        if (state.layers?.any { it.title == layerId } == true) {
            val updatedLayers = state.layers.map { layer ->
                if (layer.title == layerId) {
                    layer.copy(isChecked = visible)
                } else {
                    layer
                }
            }
            return copy(
                conditionsLayersListState = state.copy(layers = updatedLayers),
                layerDetailsState = updatedDetailsState,
            )
        }
    }

    cellCoverageLayersListState?.let { state ->
        if (state.layers?.any { it.title == layerId } == true) {
            val updatedLayers = state.layers.map { layer ->
                if (layer.title == layerId) {
                    layer.copy(isChecked = visible)
                } else {
                    layer
                }
            }
            return copy(
                cellCoverageLayersListState = state.copy(layers = updatedLayers),
                layerDetailsState = updatedDetailsState,
            )
        }
    }

    otherLayersListState?.let { state ->
        if (state.layers?.any { it.title == layerId } == true) {
            val updatedLayers = state.layers.map { layer ->
                if (layer.title == layerId) {
                    layer.copy(isChecked = visible)
                } else {
                    layer
                }
            }
            return copy(
                otherLayersListState = state.copy(layers = updatedLayers),
                layerDetailsState = updatedDetailsState,
            )
        }
    }
    // Layer is in none of the lists: the state is returned unchanged.
    return this
}

/**
 * Checks if two layers belong to the same exclusive group (should only have one checked at a time).
 */
fun areLayersInExclusiveGroup(layer1TypeName: Int, layer2TypeName: Int): Boolean {
    // Both ids must sit in one group. For example, groups [[1,2],[3]] give true for (1,2) and
    // false for (1,3). No groups gives false.
    return VariantConfigContract.config.exclusiveLayerNameGroups.any { group ->
        group.contains(layer1TypeName) && group.contains(layer2TypeName)
    }
}
