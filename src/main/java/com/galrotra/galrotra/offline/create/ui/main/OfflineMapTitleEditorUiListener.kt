package com.galrotra.galrotra.offline.create.ui.main

/**
 * Listener for [OfflineMapTitleEditorUi] events
 */
interface OfflineMapTitleEditorUiListener {
    fun onMapTitleChanged(mapTitle: String)
}
