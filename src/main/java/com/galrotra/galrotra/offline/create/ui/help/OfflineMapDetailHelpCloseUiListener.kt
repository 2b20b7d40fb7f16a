package com.galrotra.galrotra.offline.create.ui.help

/**
 * Listener for [OfflineMapDetailHelpCloseUi] events
 */
interface OfflineMapDetailHelpCloseUiListener {
    fun onMapDetailHelpCloseClicked()
}
