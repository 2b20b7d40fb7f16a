package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.galrotra.offline.OfflineMapDetailItem

/**
 * View display state for [OfflineMapDetailSelectionItemUi]
 *
 * @param isSelected if this detail item is the currently selected one
 * @param item the underlying [OfflineMapDetailItem] information
 */
data class OfflineMapDetailSelectionItemUiDisplay(
    val isSelected: Boolean,
    val item: OfflineMapDetailItem
)
