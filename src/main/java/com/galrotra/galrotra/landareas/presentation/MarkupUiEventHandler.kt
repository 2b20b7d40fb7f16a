/*
 * Routes each markup UI event to the folder detail view model's onMarkupUiEvent, packaged as a
 * (MarkupUiEvent) -> Unit callback.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent

class MarkupUiEventHandler(private val viewModel: FolderDetailViewModel) : (MarkupUiEvent) -> Unit {
    override fun invoke(uiEvent: MarkupUiEvent) {
        viewModel.onMarkupUiEvent(uiEvent)
    }
}
