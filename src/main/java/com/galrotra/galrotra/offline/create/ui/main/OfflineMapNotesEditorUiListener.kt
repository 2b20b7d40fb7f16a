package com.galrotra.galrotra.offline.create.ui.main

/**
 * Listener for [OfflineMapNotesEditorUi] events
 */
interface OfflineMapNotesEditorUiListener {
    fun onMapNotesChanged(notes: String)
}
