/*
 * Immutable state for the layer search screen: the query text, which starts empty, and the
 * matching layer items, which start with none.
 */
package com.galrotra.hunt.layers.ui.features.search.ui.state

import com.galrotra.hunt.layers.ui.search.state.LayerSearchItemState

data class LmsLayerSearchUiState(
    val searchQuery: String = "",
    val layerResults: List<LayerSearchItemState> = emptyList(),
)
