/*
 * Renders one body row of the help table, setting its three columns from string resource ids in
 * order.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrotra.galrotra.databinding.OfflineMapDetailTableRowBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.ui.resources

class OfflineMapTableRowUi(inflater: LayoutInflater, parent: ViewGroup) :
    PresentingNotifyingUiFromBinding<OfflineMapTableRowUiDisplay, Unit, OfflineMapDetailTableRowBinding>(
        OfflineMapDetailTableRowBinding.inflate(inflater, parent, false)
    ) {

    override fun render(display: OfflineMapTableRowUiDisplay) {
        // Each id goes through getString, so every entry must be a valid string resource, and a
        // list shorter than three throws.
        listOf(binding.col1, binding.col2, binding.col3).forEachIndexed { index, column ->
            column.text = resources.getString(display.columnValues[index])
        }
    }
}
