/*
 * Holds the data for a text row: a header resource, body text, an optional secondary header with
 * icon, and the expandable and expanded flags that the text adapter reads and updates.
 */
package com.galrotra.galrotra.bottomsheet.recycler.text

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewText(
    @StringRes val header: Int,
    val text: String,
    val isExpandable: Boolean,
    var isExpanded: Boolean,
    val secondaryHeader: String?,
    @DrawableRes val secondaryHeaderIcon: Int?
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TEXT
}
