/*
 * Immutable data item for a hunt entry in the feature-query bottom sheet. When seeDetails is null
 * there is no details action, and isOverview defaults to false.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewHuntInfo(
    val title: CharSequence,
    val subtitle: CharSequence,
    val attributes: List<LayerAttribute>,
    val thumbnailUrl: String?,
    val isOverview: Boolean = false,
    val seeDetails: (() -> Unit)? = null
) : IBottomSheetRecyclerViewItem {
    /**
     * Fixed, so every instance reports FEATURE_QUERY_HUNT.
     */
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.FEATURE_QUERY_HUNT
}
