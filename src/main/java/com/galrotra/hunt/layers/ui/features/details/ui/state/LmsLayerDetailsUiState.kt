package com.galrotra.hunt.layers.ui.features.details.ui.state

import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState

/** A layer's (or layer group's) details in the hunt layers sheet, with a group's layers as toggles. */
data class LmsLayerDetailsUiState(
    val parentType: CollectionType,
    val parentDescription: String,
    val parentPreviewUrl: String,
    val collectionIsOn: Boolean,
    val featureHasAccess: Boolean,
    val uiItem: UICollectionChild,
    val groupChildren: List<MapLayerToggleUiState>,
    val shouldUpsell: Boolean,
    val layerName: String?,
)
