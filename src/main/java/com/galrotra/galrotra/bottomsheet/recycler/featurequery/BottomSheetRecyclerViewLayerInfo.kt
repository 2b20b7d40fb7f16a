/*
 * Data item for a generic layer's feature-query result, bound by BottomSheetLayerInfoAdapter. That
 * adapter hides the title when displayName is null.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewLayerInfo(
    val displayName: CharSequence?,
    val attributes: List<LayerAttribute>
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.FEATURE_QUERY_GENERIC_LAYER
}
