package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.data.offline.OfflineMap

/**
 * @param selectedDetailLevel The currently selected map detail
 * @param showAllDetailLevels If all possible detail levels should be shown
 */
data class OfflineMapChooseDetailUiDisplay(
    val selectedDetailLevel: OfflineMap.DetailLevel,
    val showAllDetailLevels: Boolean,
)
