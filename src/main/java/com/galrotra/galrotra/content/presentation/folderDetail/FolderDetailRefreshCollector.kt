/*
 * Turns a boolean refresh flow into the view model's Refresh UI event, sending it only for true
 * values and ignoring false.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import kotlinx.coroutines.flow.FlowCollector

internal class FolderDetailRefreshCollector(
    private val model: FolderDetailViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            model.onFolderUiEvent(FolderDetailUiEvent.Refresh)
        }
    }
}
