/*
 * Adapts a plain on/off callback into a view-model layer toggle. The layer and the bottom-sheet
 * height are bound at construction, so each switch change passes only the new enabled value.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight

class LayerToggleListener(
    private val viewModel: LmsMapLayerCollectionsViewModel,
    private val layer: MapLayerToggleUiState,
    private val sheetHeight: YSBottomSheetHeight,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.toggleLayer(layer, enabled, sheetHeight)
    }
}
