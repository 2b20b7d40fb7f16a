package com.galrotra.hunt.layers.ui.common.layer.state

import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.hunt.layers.domain.UICollectionChild

/**
 * One row of the hunt layers sheet with its on/off toggle: a layer or a layer group of the layer management service
 * ([uiItem]), the collection it is listed under ([parentName], [parentType]) and whether the member may turn it on
 * ([hasAccess]).
 */
data class MapLayerToggleUiState(
    val uniqueId: String,
    val name: String,
    val parentName: String,
    val parentType: CollectionType,
    val parentDescription: String = "",
    val layerPreviewUrl: String,
    val isOn: Boolean,
    val hasAccess: Boolean,
    val layerGroupName: String?,
    val groupSize: Int = 0,
    val hasTopLevelUpsell: Boolean = false,
    val uiItem: UICollectionChild,
)
