/*
 * Callback a detail row uses to report its level when it is tapped.
 */
package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.data.offline.OfflineMap

/**
 * Listener for [OfflineMapDetailSelectionItemUi] events
 */
interface OfflineMapDetailSelectionItemUiListener {
    fun onDetailItemClicked(detailLevel: OfflineMap.DetailLevel)
}
