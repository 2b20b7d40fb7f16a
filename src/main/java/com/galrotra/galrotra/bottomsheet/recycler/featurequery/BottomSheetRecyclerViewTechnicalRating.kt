/*
 * Mutable data item for the technical-rating row. Its rating is 1-based, because the delegate
 * adapter reads the label at index rating - 1.
 */
package com.galrotra.galrotra.bottomsheet.recycler.featurequery

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewTechnicalRating(
    var onMoreInfo: () -> Unit,
    var rating: Int
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TECHNICAL_RATING
}
