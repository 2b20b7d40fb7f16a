/*
 * Collects the events of a land area's folder-detail view model and forwards four kinds of them to
 * the MainActivityViewModel as requests for markup details, route details, the shared-with list or
 * a dialog. Every other event kind is ignored.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.State
import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModelEvent
import com.galrotra.galrotra.landareas.LandAreaDisplay
import kotlinx.coroutines.flow.FlowCollector

/** Hands the land area folder's events to the main screen: markup and route details, its shared-with list, dialogs. */
class FolderEventCollector(
    private val mainActivityViewModel: MainActivityViewModel,
    private val selectedLandAreaDisplay: State<LandAreaDisplay?>,
) : FlowCollector<FolderDetailViewModelEvent> {
    /**
     * The selected display is read from Compose State on each event rather than captured once, so
     * a shared-with request always uses the land area shown at that moment.
     */
    override suspend fun emit(value: FolderDetailViewModelEvent) {
        // The shared-with list opens for the shown land area's uuid and falls back to the folder's
        // id when no land area is shown. It is always requested as a LANDAREA share.
        when (value) {
            is FolderDetailViewModelEvent.PresentMarkupDetail -> mainActivityViewModel.requestMarkupDetail(value.markup)
            is FolderDetailViewModelEvent.PresentRouteDetail -> mainActivityViewModel.requestRouteDetail(value.routeId)
            is FolderDetailViewModelEvent.OpenSharedWith ->
                mainActivityViewModel.requestSharedWithList(selectedLandAreaDisplay.value?.uuid ?: value.folderId, ShareType.LANDAREA)
            is FolderDetailViewModelEvent.Dialog -> mainActivityViewModel.presentDialog(value.dialog)
            else -> Unit
        }
    }
}
