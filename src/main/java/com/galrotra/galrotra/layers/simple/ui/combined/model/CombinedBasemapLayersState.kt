package com.galrotra.galrotra.layers.simple.ui.combined.model

import com.galrotra.galrotra.layers.simple.ui.combined.component.CombinedLayerListState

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
