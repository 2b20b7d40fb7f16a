/*
 * Callbacks from the detail chooser: a level was picked in the list, or the help icon was tapped.
 */
package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.data.offline.OfflineMap

/**
 * Listener for [OfflineMapChooseDetailUi] events
 */
interface OfflineMapChooseDetailUiListener {
    fun onMapDetailSelected(detailLevel: OfflineMap.DetailLevel)
    fun onDetailHelpClicked()
}
