/*
 * Renders the help table's header line by filling three text views from string resource ids.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrotra.galrotra.databinding.OfflineMapDetailTableRowHeaderBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.ui.resources

class OfflineMapTableHeaderUi(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PresentingNotifyingUiFromBinding<OfflineMapTableRowUiDisplay, Unit, OfflineMapDetailTableRowHeaderBinding>(
    OfflineMapDetailTableRowHeaderBinding.inflate(
        inflater,
        parent,
        false
    )
) {

    override fun render(display: OfflineMapTableRowUiDisplay) {
        // Reads columnValues at indices 0 to 2, so a display needs at least three ids: extra ids
        // are ignored and fewer throw IndexOutOfBoundsException.
        listOf(binding.col1, binding.col2, binding.col3).forEachIndexed { index, column ->
            column.text = resources.getString(display.columnValues[index])
        }
    }
}
