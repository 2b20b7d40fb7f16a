package com.galrotra.galrotra.offline.create.ui.help

import com.galrotra.galrotra.offline.create.OfflineMapDetailInfoItem

/**
 * The display view state for [OfflineMapDetailHelpItemUi]
 */
data class OfflineMapDetailHelpItemUiDisplay(
    val item: OfflineMapDetailInfoItem,
)
