/*
 * Forwards each folder detail UI event to the folder detail view model as a (FolderDetailUiEvent)
 * -> Unit callback object.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel

class FolderDetailUiEventHandler(private val viewModel: FolderDetailViewModel) : (FolderDetailUiEvent) -> Unit {
    override fun invoke(event: FolderDetailUiEvent) {
        viewModel.onFolderUiEvent(event)
    }
}
