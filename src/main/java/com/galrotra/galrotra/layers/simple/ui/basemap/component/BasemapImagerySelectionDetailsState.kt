package com.galrotra.galrotra.layers.simple.ui.basemap.component

import com.galrotra.galrotra.utils.constants.BasemapImageryType

/** The imagery choices over an aerial basemap, the one in use, and what choosing one does. */
data class BasemapImagerySelectionDetailsState(
    val imageryTypes: List<BasemapImageryType>,
    val selectedImageryType: BasemapImageryType,
    val onImageryTypeSelected: (BasemapImageryType) -> Unit,
)
