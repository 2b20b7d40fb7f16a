package com.galrotra.galrotra.offline.create.ui.main

import com.galrotra.data.offline.OfflineMap

/**
 * Listener for [OfflineMapCreateUi] events: its toolbar and save buttons, its bottom sheet and the rows of its list.
 */
interface OfflineMapCreateUiListener {
    fun onToolbarCancelClicked()
    fun onSaveClicked()
    fun onBottomSheetStateChanged(newState: Int)
    fun onMapDetailSelected(detailLevel: OfflineMap.DetailLevel)
    fun onDetailHelpClicked()
    fun onMapDetailHelpCloseClicked()
    fun onMapTitleChanged(mapTitle: String)
    fun onMapNotesChanged(notes: String)
}
