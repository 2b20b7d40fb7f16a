/*
 * Sends a Refresh folder event each time connectivity reports true. False values are ignored, so
 * going offline leaves the displayed folder as it is.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import kotlinx.coroutines.flow.FlowCollector

class OnlineFlowCollector(private val viewModel: FolderDetailViewModelV2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.onFolderEvent(FolderDetailUiEvent.Refresh)
        }
    }

}
